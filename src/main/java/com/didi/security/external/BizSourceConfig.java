/*
 * Groups the parsed vendor configs for one business source with an interval and the time the group
 * was created.
 */
package com.didi.security.external;

import java.util.HashMap;

public final class BizSourceConfig {
    public String bizSource;
    public HashMap<String, BaseConfig> configs;
    public long intervalTime;
    /**
     * Set to the construction time in milliseconds; nothing in this class updates it later.
     */
    public long lastTime;

    public BizSourceConfig(String bizSource, HashMap<String, BaseConfig> configs, long intervalTime) {
        this.bizSource = bizSource;
        this.configs = configs;
        this.intervalTime = intervalTime;
        this.lastTime = System.currentTimeMillis();
    }

    public final String toString() {
        return com.didi.security.external.StringBuilderFactory.newBuilder("BizSourceConfig{bizSource='").append(bizSource).append('\'').append(", config=").append(configs).append(", intervalTime=").append(intervalTime).append(", lastTime=").append(lastTime).append('}').toString();
    }
}
