/*
 * Shared static values: a version number, a retry limit and an encoding name.
 */
package com.didi.sdk.util.config;

public class ConfigConstants {
    public static final int VERSION = 261;

    public static int RETRY_LIMIT = 5;

    public static String ENCODING = "UTF-8";
}
