// Stand-in for the analytics SDK's settings: its version and whether it was started.
package com.didichuxing.omega.sdk.common;

public class OmegaConfig {

    public static final String SDK_VERSION = "standin";

    public static volatile boolean IS_INIT;

    public static volatile boolean SWITCH_EVENT = true;

    public static volatile boolean DEBUG_MODEL;

    public static volatile boolean YUN_STATUS;

    public static boolean isDebugModel() {
        return DEBUG_MODEL;
    }

    public static boolean getYunStatus() {
        return YUN_STATUS;
    }
}
