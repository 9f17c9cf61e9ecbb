// Stand-in for the toggle SDK's experiment: the parameters a toggle carries.
package com.didichuxing.apollo.sdk;

import org.json.JSONObject;

public interface h {

    <T> T getParam(String key, T defaultValue);

    String getStringParam(String key, String defaultValue);

    int getIntParam(String key, int defaultValue);

    String getTestKey();

    JSONObject a();

    default String e(String key, String defaultValue) {
        return getStringParam(key, defaultValue);
    }

    default int f(String key, int defaultValue) {
        return getIntParam(key, defaultValue);
    }

    default <T> T c(String key, T defaultValue) {
        return getParam(key, defaultValue);
    }
}
