/*
 * Static two-level cache keyed first by app id and then by an entry key, holding values of any
 * type that getCached casts back to the caller's type.
 */
package com.didiglobal.privacy.disclosure;

import java.util.HashMap;
import java.util.Map;

public class DisclosureCache {

    public static Map<String, Map<String, Object>> cache = new HashMap<>();

    /**
     * Returns null both when the app id or key is absent and when null was stored for that key.
     */
    public static <T> T getCached(String appId, String key) {
        Map<String, Object> appIdCache = cache.get(appId);
        if (appIdCache != null) {
            Object appIdKeyValue = appIdCache.get(key);
            if (appIdKeyValue != null) {
                return (T) appIdKeyValue;
            }
        }
        return null;
    }

    public static <T> void putCached(String appId, String key, T value) {
        Map<String, Object> appIdCache = cache.get(appId);
        // The per-app map is created lazily on the first put for that app id.
        if (appIdCache == null) {
            appIdCache = new HashMap<>();
            cache.put(appId, appIdCache);
        }
        appIdCache.put(key, value);
    }
}
