package com.galratix.games.android.webview.cookie.sandbox;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  @Deprecated
  public static final String APPLICATION_ID = "com.galratix.games.android.webview.cookie.sandbox";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final String MODULE_VERSION = "2.3.0";
  public static final int VERSION_CODE = -1;
  public static final String VERSION_NAME = "";

  public static final String LIBRARY_PACKAGE_NAME = "com.galratix.games.android.webview.cookie.sandbox";
}
