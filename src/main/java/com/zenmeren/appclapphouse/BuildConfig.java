package com.zenmeren.appclapphouse;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.zenmeren.appclapphouse";
  public static final String BUILD_TYPE = "releaseClapphouse";
  public static final String FLAVOR = "clapphouseProd";
  public static final int VERSION_CODE = 96;
  public static final String VERSION_NAME = "8.3.2";
  public static final boolean SHOW_POWERED_BY_MULLIGAN = true;
  public static final String HEADER_APP_ID = "CLAPPHOUSE";
  public static final boolean IS_REPLICA = false;
  public static final String environment = "PROD";
}
