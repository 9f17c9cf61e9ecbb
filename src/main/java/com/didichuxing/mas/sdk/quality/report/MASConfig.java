package com.didichuxing.mas.sdk.quality.report;

/**
 * Switches of the quality reporting.
 */
public class MASConfig {

    public static boolean O;

    /** Writes of the saved state run on the caller's thread instead of a thread of their own. */
    public static boolean T;
}
