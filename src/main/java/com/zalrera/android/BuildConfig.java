package com.zalrera.android;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.zalrera.android";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "myapp";
  public static final int VERSION_CODE = 12;
  public static final String VERSION_NAME = "2.9.2";
  public static final boolean ENABLE_LOG = false;
}
