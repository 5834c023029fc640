package com.galratix.games.android.sdk.store.internal;

/**
 * The build config.
 */
public final class BuildConfig {
  /** Whether it is a debug build. */
  public static final boolean DEBUG = false;
  @Deprecated
  /** The application ID. */
  public static final String APPLICATION_ID = "com.galratix.games.android.sdk.store.internal";
  /** The build type. */
  public static final String BUILD_TYPE = "release";
  /** The flavor. */
  public static final String FLAVOR = "";
  /** The version code. */
  public static final int VERSION_CODE = -1;
  /** The version name. */
  public static final String VERSION_NAME = "";
  /** The library package name. */
  public static final String LIBRARY_PACKAGE_NAME = "com.galratix.games.android.sdk.store.internal";
  /** Module version */
  public static final String MODULE_VERSION = "1.6.0";
}
