package com.alvotia.core;

/**
 * The environment names EnvironmentInfo reads and writes.
 */
public final class EnvironmentNames {
    public static final String INDOOR = "indoor";
    public static final String OUTDOOR = "outdoor";
    public static final String DEFAULT = "unknown";

    private EnvironmentNames() {}
}
