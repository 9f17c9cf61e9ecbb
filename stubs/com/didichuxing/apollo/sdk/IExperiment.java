// Stand-in for the toggle SDK's experiment: the parameters a toggle carries.
package com.didichuxing.apollo.sdk;

import org.json.JSONObject;

public interface IExperiment {

    <T> T getParam(String key, T defaultValue);

    String getStringParam(String key, String defaultValue);

    int getIntParam(String key, int defaultValue);

    String getTestKey();

    JSONObject toJson();

    default String getString(String key, String defaultValue) {
        return getStringParam(key, defaultValue);
    }

    default int getInt(String key, int defaultValue) {
        return getIntParam(key, defaultValue);
    }

    default <T> T getValue(String key, T defaultValue) {
        return getParam(key, defaultValue);
    }
}
