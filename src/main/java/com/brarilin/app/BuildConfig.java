package com.brarilin.app;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.brarilin.app";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "jj";
  public static final int VERSION_CODE = 37;
  public static final String VERSION_NAME = "V5.0.201808.17";
  public static final int APP_TYPE = 107;
  public static final int Ver_TYPE = 1;
}
