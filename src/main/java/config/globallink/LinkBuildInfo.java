/*
 * Compile-time build constants for a release build with debugging off, plus its version code and
 * version name.
 */
package config.globallink;

public final class LinkBuildInfo {
  public static final boolean DEBUG = false;
  public static final String PACKAGE_NAME = "com.example.globallink";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
}
