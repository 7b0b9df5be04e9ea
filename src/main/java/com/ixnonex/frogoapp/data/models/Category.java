/*
 * Parcelable model of a question category holding a numeric id and a name; getName capitalises the
 * first letter for display, while toString returns the raw name.
 */
package com.ixnonex.frogoapp.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

/**
 * A question category as listed by the server; equals is left as identity.
 */
public class Category implements Parcelable {

    @Expose
    public long id;
    @Expose
    public String name;

    public Category() {
    }

    public String getName() {
        // Needs a non-empty name; for example "music" becomes "Music".
        return name.substring(0, 1).toUpperCase() + name.substring(1);
    }

    @Override
    public String toString() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in the same order the Parcel constructor reads them: id, then name.
        dest.writeLong(this.id);
        dest.writeString(this.name);
    }

    protected Category(Parcel in) {
        this.id = in.readLong();
        this.name = in.readString();
    }

    public static final Creator<Category> CREATOR = new Creator<Category>() {
        @Override
        public Category createFromParcel(Parcel source) {
            return new Category(source);
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }
    };
}
