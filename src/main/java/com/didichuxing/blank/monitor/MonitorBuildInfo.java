/*
 * Holds fixed build constants for the monitor package: a release build type, debugging off,
 * version name 1.0 and code 1.
 */
package com.didichuxing.blank.monitor;

/**
 * 编译信息类
 */
public final class MonitorBuildInfo {
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String PACKAGE_NAME = "com.didichuxing.blank.monitor";
    public static final String VERSION_NAME = "1.0";
    public static final int VERSION_CODE = 1;
}
