/*
 * Holds constants describing this library's build: release type, debugging off, no flavor, version
 * code -1 and an empty version name.
 */
package com.didi.app.nova.skeleton.mvvm;

public final class MvvmBuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.didi.app.nova.skeleton.mvvm";
  @Deprecated
  public static final String APPLICATION_ID = "com.didi.app.nova.skeleton.mvvm";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = -1;
  public static final String VERSION_NAME = "";
}
