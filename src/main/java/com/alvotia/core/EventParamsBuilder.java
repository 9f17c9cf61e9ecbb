package com.alvotia.core;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class EventParamsBuilder {

    public static Map<String, Serializable> buildEventParams(CacheConfig config) {
        HashMap<String, Serializable> params = new HashMap<>();

        MapUtils.putIfNotNull(params, StringKeys7.ENCODED_KEY_2, config.getName());
        params.put(StringKeys7.ENCODED_KEY_3, config.getLimit());
        params.put(StringKeys7.ENCODED_KEY_4, config.getIntervalMs());
        params.put(StringKeys7.ENCODED_KEY_5, config.getTimeoutMs());
        params.put(StringKeys7.ENCODED_KEY_6, config.getWindowMs());
        params.put(StringKeys7.ENCODED_KEY_7, config.getExpiryMs());

        switch (config.getMode()) {
            case 1:
                params.put(StringKeys7.ENCODED_KEY_1, StringKeys7.ENCODED_KEY_8);
                break;
            case 2:
                params.put(StringKeys7.ENCODED_KEY_1, StringKeys7.ENCODED_KEY_9);
                break;
            case 3:
                params.put(StringKeys7.ENCODED_KEY_1, StringKeys7.ENCODED_KEY_10);
                break;
            case 4:
                params.put(StringKeys7.ENCODED_KEY_1, StringKeys7.ENCODED_KEY_11);
                break;
            case 5:
                params.put(StringKeys7.ENCODED_KEY_1, StringKeys7.ENCODED_KEY_12);
                break;
        }

        return params;
    }
}
