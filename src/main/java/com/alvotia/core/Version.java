/*
 * Holds compile-time version constants and a debug flag; the private constructor prevents
 * instantiation.
 */
package com.alvotia.core;

/**
 * This class keeps versioning info.
 */
public class Version {
    public static final int FORMAT_VERSION = 2;
    public static final int VERSION_CODE = 63301;
    public static final String VERSION_NAME = "6.33.1";
    public static final boolean DEBUG = false;

    private Version() {
    }
}
