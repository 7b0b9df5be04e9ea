/*
 * Country location adding no fields; CREATOR rebuilds a Country from a Parcel by passing it to the
 * BaseLocation constructor, which reads id then name.
 */
package com.ixnonex.frogoapp.data.models;

import android.os.Parcel;

public class Country extends BaseLocation {

    public Country() {
    }

    protected Country(Parcel in) {
        super(in);
    }

    public static final Creator<Country> CREATOR = new Creator<Country>() {
        @Override
        public Country createFromParcel(Parcel source) {
            return new Country(source);
        }

        @Override
        public Country[] newArray(int size) {
            return new Country[size];
        }
    };
}
