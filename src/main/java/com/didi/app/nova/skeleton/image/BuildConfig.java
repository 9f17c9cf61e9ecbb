package com.didi.app.nova.skeleton.image;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.didi.app.nova.skeleton.image";
  @Deprecated
  public static final String APPLICATION_ID = "com.didi.app.nova.skeleton.image";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = -1;
  public static final String VERSION_NAME = "";
}
