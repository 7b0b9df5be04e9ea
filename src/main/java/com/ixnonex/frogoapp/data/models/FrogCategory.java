/*
 * Holds a category's id, usage count and answered flag from JSON; its name is filled afterwards
 * from a Category list by initCategoriesNames, and toString returns that name.
 */
package com.ixnonex.frogoapp.data.models;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Iterator;
import java.util.List;

public class FrogCategory {

    @SerializedName("category_id")
    @Expose
    public long id;
    public String name;
    @SerializedName("use_count")
    @Expose
    public int useCount;
    @Expose
    public boolean answered;

    @Override
    public String toString() {
        return name;
    }

    public String getName() {
        // Upper-cases only the first character, e.g. "travel" gives "Travel"; the name must be
        // non-empty.
        return name.substring(0, 1).toUpperCase() + name.substring(1);
    }

    /**
     * Changes the given list in place and returns it; an entry left with a null or empty name, as
     * when no Category id matches, is removed.
     */
    public static List<FrogCategory> initCategoriesNames(final List<FrogCategory> frogsCategories, List<Category> allCategories) {
        Iterator<FrogCategory> iterator = frogsCategories.iterator();
        while (iterator.hasNext()) {
            FrogCategory frogCategory = iterator.next();
            for (Category category : allCategories) {
                if (frogCategory.id == category.id) {
                    frogCategory.name = category.name;
                    break;
                }
            }

            // Remove categories without names
            if (TextUtils.isEmpty(frogCategory.name)) {
                iterator.remove();
            }
        }

        return frogsCategories;
    }

}
