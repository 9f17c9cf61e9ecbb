/*
 * Build-time constants: the application id, a release build type with DEBUG false, the online
 * flavor, and the version code and name.
 */
package toggle;

/**
 * Fields from the build.
 */
public final class BuildInfo {
  public static final String APPLICATION_ID = "com.dmap.apollo";
  public static final String BUILD_TYPE = "release";
  public static final boolean DEBUG = false;
  public static final String FLAVOR = "online";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0-online";
}
