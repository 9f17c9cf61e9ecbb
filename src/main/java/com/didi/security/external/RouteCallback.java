package com.didi.security.external;

import java.util.HashMap;

public final class RouteCallback {

    public final String key;
    public final HashMap<String, BaseConfig> configs;
    public final long timeoutMillis;

    public RouteCallback(String key, HashMap<String, BaseConfig> configs, long timeoutMillis) {
        this.key = key;
        this.configs = configs;
        this.timeoutMillis = timeoutMillis;
    }
}
