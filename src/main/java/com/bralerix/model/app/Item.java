/*
 * A theme's key, package name and title in public mutable fields, carried between screens as a
 * Parcelable.
 */
package com.bralerix.model.app;

import android.os.Parcel;
import android.os.Parcelable;

/** A theme card handed to the detail page (key_item). */
public final class Item implements Parcelable {
    public String key, pkgName, title;

    public Item(String key, String pkgName, String title) {
        this.key = key;
        this.pkgName = pkgName;
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The write order must match the argument order in createFromParcel: key, pkgName, title.
        // Changing one side alone would mix up the fields.
        out.writeString(key);
        out.writeString(pkgName);
        out.writeString(title);
    }

    public static final Creator<Item> CREATOR = new Creator<Item>() {
        // Reads three strings in write order and passes them straight to the constructor.
        public Item createFromParcel(Parcel in) { return new Item(in.readString(), in.readString(), in.readString()); }
        public Item[] newArray(int size) { return new Item[size]; }
    };
}
