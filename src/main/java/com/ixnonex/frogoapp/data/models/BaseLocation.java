package com.ixnonex.frogoapp.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * Common part of Country and City; each subclass keeps its own CREATOR.
 */
public abstract class BaseLocation implements Parcelable {

    @Expose
    public int id;
    @Expose
    public String name;

    public BaseLocation() {
    }

    /**
     * Reads id, then name, in the order writeToParcel writes them. A subclass that adds fields
     * must keep both methods in step.
     */
    protected BaseLocation(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
    }

    @Override
    public String toString() {
        return name;
    }

    /**
     * Returns 0 when no item has that name.
     */
    public static int getIdByName(List<? extends BaseLocation> list, String name) {
        // The first match wins. A null name never matches, because equals(null) is false.
        for (BaseLocation location : list) {
            if (location.name != null && location.name.equals(name)) return location.id;
        }
        return 0;
    }

    /**
     * Returns 0 (the first position) when no item has that id.
     */
    public static int getPositionById(List<? extends BaseLocation> list, int id) {
        // A plain scan: if ids repeat, the earliest position is returned.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).id == id) return i;
        }
        return 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
    }
}
