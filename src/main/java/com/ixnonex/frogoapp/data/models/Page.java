/*
 * Holds a text page's name and content from JSON; addition has no @Expose, and the constants are
 * page name values.
 */
package com.ixnonex.frogoapp.data.models;

import com.google.gson.annotations.Expose;

public class Page {

    @Expose
    public String name;
    @Expose
    public String content;

    public String addition;

    public static final String ABOUT = "about";
    public static final String TERMS = "terms";
    public static final String PREMIUM_TEXT = "premium_text";

}
