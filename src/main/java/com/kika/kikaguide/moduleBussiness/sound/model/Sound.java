/*
 * Moves a keyboard sound between components as a Parcelable. The type is written first, then the
 * five strings as one array, then the downloading flag as an int. The creator reads them back in
 * that same order.
 */
package com.kika.kikaguide.moduleBussiness.sound.model;

import android.os.Parcel;
import android.os.Parcelable;

/** A keyboard sound; type 2 and 5 are downloaded from download_url, 3 lives in package pkgName. */
public final class Sound implements Parcelable {
    public int type;
    public String name, pkgName, icon, preview, download_url;
    public boolean isDownloading;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(type);
        // Writing the five strings as a single array keeps their order fixed in one place, and
        // null fields round-trip as null.
        out.writeStringArray(new String[]{name, pkgName, icon, preview, download_url});
        out.writeInt(isDownloading ? 1 : 0);
    }

    public static final Creator<Sound> CREATOR = new Creator<Sound>() {
        public Sound createFromParcel(Parcel in) {
            Sound s = new Sound();
            s.type = in.readInt();
            // The array positions must match the write order: name, pkgName, icon, preview,
            // download_url.
            String[] a = in.createStringArray();
            s.name = a[0];
            s.pkgName = a[1];
            s.icon = a[2];
            s.preview = a[3];
            s.download_url = a[4];
            // Any value other than 1 reads back as false.
            s.isDownloading = in.readInt() == 1;
            return s;
        }

        public Sound[] newArray(int size) {
            return new Sound[size];
        }
    };
}
