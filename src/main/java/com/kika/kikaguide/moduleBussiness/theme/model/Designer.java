/*
 * Wraps a designer's name as a Parcelable that writes that one string and rebuilds the object from
 * it. A null name survives the round trip as null.
 */
package com.kika.kikaguide.moduleBussiness.theme.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class Designer implements Parcelable {
    public String name;

    public Designer(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(name);
    }

    public static final Creator<Designer> CREATOR = new Creator<Designer>() {
        // Reads back exactly the single string that writeToParcel wrote.
        public Designer createFromParcel(Parcel in) { return new Designer(in.readString()); }
        public Designer[] newArray(int size) { return new Designer[size]; }
    };
}
