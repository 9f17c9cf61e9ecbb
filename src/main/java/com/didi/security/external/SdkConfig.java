/*
 * Singleton experiment config for the SDK-wide switches named in configTypes. getInstance creates
 * it once, and the base constructor then schedules the save of these fields. isAlvotiaInit reads
 * one of these switches and caches the result.
 */
package com.didi.security.external;

import java.util.HashMap;

public final class SdkConfig extends ExperimentConfig {
    public static volatile SdkConfig instance = null;
    public static final HashMap<String, Class> configTypes = new HashMap<String, Class>() {{
        put("newton_config_timeout", Integer.TYPE);
        put("sdk_charging_scene", Integer.TYPE);
        put("alvotia_init", Integer.TYPE);
    }};

    public long initTime = 0L;
    public Boolean flagCache = null;
    public Boolean alvotiaInitFlag = null;

    public SdkConfig() {
        super(configTypes);
    }

    public static SdkConfig getInstance() {
        if (instance == null) {
            synchronized (SdkConfig.class) {
                if (instance == null) {
                    SdkConfig config = new SdkConfig();
                    config.initTime = System.currentTimeMillis();
                    instance = config;
                }
            }
        }
        return instance;
    }

    public static boolean isInitialized() {
        return instance != null;
    }

    public final boolean isAlvotiaInit() {
        if (alvotiaInitFlag != null) {
            return alvotiaInitFlag;
        }
        try {
            // A missing experiment or a disallowed toggle yields the default 1 and so true. Only a
            // different number, such as 0, gives false, and the answer is kept for the life of the
            // instance.
            alvotiaInitFlag = (1 == getInt("alvotia_init", 1));
        } catch (Throwable t) {
            alvotiaInitFlag = Boolean.FALSE;
        }
        return alvotiaInitFlag;
    }

    /**
     * True only once more than 3000 ms have passed since the instance was created and the toggle
     * is allowed.
     */
    public final boolean shouldRefresh() {
        long timeDiff = System.currentTimeMillis() - initTime;
        if (timeDiff > 3000) {
            return isAllowed();
        }
        return false;
    }
}
