package com.ixnonex.frogoapp;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final String APPLICATION_ID = "com.ixnonex.frogoapp";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "realServer";
  public static final int VERSION_CODE = 15;
  public static final String VERSION_NAME = "1.5.0";
}
