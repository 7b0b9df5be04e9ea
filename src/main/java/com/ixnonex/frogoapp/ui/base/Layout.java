/*
 * Type-level annotation kept at run time that carries a layout resource id, so it can be read by
 * reflection while the app runs.
 */
package com.ixnonex.frogoapp.ui.base;

import android.support.annotation.LayoutRes;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE}) 
public @interface Layout {
    @LayoutRes int id();
}
