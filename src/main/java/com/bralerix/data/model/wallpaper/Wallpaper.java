/*
 * A wallpaper's title and image URL, passed between screens as a Parcelable. The URL is held in a
 * nested Content object, and a missing URL is stored as an empty string.
 */
package com.bralerix.data.model.wallpaper;

import android.os.Parcel;
import android.os.Parcelable;

public final class Wallpaper implements Parcelable {
    public final String title;
    private final Content content;

    public Wallpaper(String title, String imageUrl) {
        this.title = title;
        // A null URL becomes an empty string, so a built Wallpaper's getImageUrl never returns
        // null and callers test isEmpty instead.
        this.content = new Content(imageUrl == null ? "" : imageUrl);
    }

    public Content getContent() {
        return content;
    }

    public static final class Content {
        private final String imageUrl;

        Content(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        /** Empty for a wallpaper that has no image on the server. */
        public String getImageUrl() {
            return imageUrl;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(title);
        // Written in the order createFromParcel reads it back: title first, then URL. Changing
        // either side alone would swap the two strings.
        out.writeString(content.imageUrl);
    }

    public static final Creator<Wallpaper> CREATOR = new Creator<Wallpaper>() {
        // Goes back through the public constructor, so a null URL read from the parcel becomes
        // empty again.
        public Wallpaper createFromParcel(Parcel in) { return new Wallpaper(in.readString(), in.readString()); }
        public Wallpaper[] newArray(int size) { return new Wallpaper[size]; }
    };
}
