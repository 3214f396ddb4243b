package com.quatatec.lifeindex;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  @Deprecated
  public static final String APPLICATION_ID = "com.quatatec.lifeindex";
  public static final String LIBRARY_PACKAGE_NAME = "com.quatatec.lifeindex";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 115;
  public static final String VERSION_NAME = "3.1";
  // Fields from build type: release
  public static final boolean LOG_DEBUG = Boolean.parseBoolean("false");
  // Fields from default config.
  public static final boolean IS_BUILD_MODULE = Boolean.parseBoolean("false");
  public static final boolean USE_CANARY = Boolean.parseBoolean("false");
}
