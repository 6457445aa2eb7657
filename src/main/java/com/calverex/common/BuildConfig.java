/**
 * Automatically generated file. DO NOT MODIFY
 */
package com.calverex.common;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.calverex.common";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 42;
  public static final String VERSION_NAME = "1.4.7";
}
