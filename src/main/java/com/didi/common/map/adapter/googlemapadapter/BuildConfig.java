package com.didi.common.map.adapter.googlemapadapter;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.didi.common.map.adapter.googlemapadapter";
  public static final String BUILD_TYPE = "release";
}
