// Stand-in for the analytics SDK's settings: its version and whether it was started.
package com.didichuxing.omega.sdk.common;

public class OmegaConfig {

    public static final String SDK_VERSION = "standin";

    public static volatile boolean IS_INIT;
}
