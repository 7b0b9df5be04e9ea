/*
 * Exposes one custom permission name, under the app's package, as a constant.
 */
package com.ixnonex.frogoapp;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.ixnonex.frogoapp.permission.C2D_MESSAGE";
  }
}
