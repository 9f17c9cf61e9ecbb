/*
 * Compile-time build constants describing a release build with debugging turned off.
 */
package app.memory2;

public final class MemoryBuildInfo {
  public static final boolean DEBUG = false;

  public static final String PACKAGE_NAME = "com.example.little.memory";

  public static final String BUILD_TYPE = "release";
}
