/*
 * Holds two lists of ids; hasLikes and hasFrogs return false for both a null and an empty list.
 */
package com.ixnonex.frogoapp.data.models;

import com.google.gson.annotations.Expose;

import java.util.List;

public class LikesAndFrogs {

    @Expose
    public List<Long> likes;
    @Expose
    public List<Long> frogs;

    public boolean hasLikes() {
        return likes != null && !likes.isEmpty();
    }

    public boolean hasFrogs() {
        return frogs != null && !frogs.isEmpty();
    }

}
