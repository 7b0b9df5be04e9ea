/*
 * Parcelable model of a purchasable package that Gson fills from its @Expose fields, mapping
 * android_sku and categories_count to camel-case names. The two helpers check whether the chosen
 * category list has reached the required size and turn that list into an id array.
 */
package com.ixnonex.frogoapp.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A category package for sale; categories holds the ones the user chose for it.
 */
public class Package implements Parcelable {

    @Expose
    public long id;
    @Expose
    @SerializedName("android_sku")
    public String androidSku;
    @Expose
    @SerializedName("categories_count")
    public int categoriesCount;
    @Expose
    public String price;
    @Expose
    public List<Category> categories;

    public Package() {
    }

    /**
     * True only when the list exists and its size equals categoriesCount exactly; with a count of
     * 3, two or four chosen categories both give false.
     */
    public boolean containsNeedCategoriesCount() {
        return categories != null && categories.size() == categoriesCount;
    }

    /**
     * Requires categories to be non-null; the ids keep list order.
     */
    public long[] getCategoriesIds() {
        long[] ids = new long[categories.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = categories.get(i).id;
        }
        return ids;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.androidSku);
        dest.writeInt(this.categoriesCount);
        dest.writeString(this.price);
        // The list is written in the same position the constructor reads it back with
        // Category.CREATOR.
        dest.writeTypedList(this.categories);
    }

    protected Package(Parcel in) {
        this.id = in.readLong();
        this.androidSku = in.readString();
        this.categoriesCount = in.readInt();
        this.price = in.readString();
        this.categories = in.createTypedArrayList(Category.CREATOR);
    }

    public static final Creator<Package> CREATOR = new Creator<Package>() {
        @Override
        public Package createFromParcel(Parcel source) {
            return new Package(source);
        }

        @Override
        public Package[] newArray(int size) {
            return new Package[size];
        }
    };
}
