package com.didichuxing.mas.sdk.quality.report;

/**
 * Switches of the quality reporting.
 */
public class MASConfig {

    public static boolean O;
}
