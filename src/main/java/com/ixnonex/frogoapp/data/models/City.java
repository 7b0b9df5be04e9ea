/*
 * City location with no fields of its own; its CREATOR lets a Parcel be read back as a City
 * through the shared BaseLocation constructor.
 */
package com.ixnonex.frogoapp.data.models;

import android.os.Parcel;

public class City extends BaseLocation {

    public City() {
    }

    protected City(Parcel in) {
        super(in);
    }

    public static final Creator<City> CREATOR = new Creator<City>() {
        @Override
        public City createFromParcel(Parcel source) {
            return new City(source);
        }

        @Override
        public City[] newArray(int size) {
            return new City[size];
        }
    };
}
