// Stand-in for the toggle SDK's experiment, holding the params of one toggle from the local settings file.
package com.didichuxing.apollo.sdk;

import org.json.JSONException;
import org.json.JSONObject;

public class Experiment implements IExperiment {

    private final String testKey;

    private final JSONObject params;

    public Experiment(JSONObject params) {
        this("", params);
    }

    public Experiment(String testKey, JSONObject params) {
        this.testKey = testKey == null ? "" : testKey;
        this.params = params == null ? new JSONObject() : params;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getParam(String key, T defaultValue) {
        Object value = params.opt(key);
        if (value == null || value == JSONObject.NULL) {
            return defaultValue;
        }
        if (defaultValue == null || defaultValue instanceof String) {
            return (T) String.valueOf(value);
        }
        if (value instanceof Number || value instanceof String) {
            try {
                double number = value instanceof Number ? ((Number) value).doubleValue() : Double.parseDouble((String) value);
                if (defaultValue instanceof Integer) {
                    return (T) Integer.valueOf((int) number);
                }
                if (defaultValue instanceof Long) {
                    return (T) Long.valueOf((long) number);
                }
                if (defaultValue instanceof Float) {
                    return (T) Float.valueOf((float) number);
                }
                if (defaultValue instanceof Double) {
                    return (T) Double.valueOf(number);
                }
            } catch (NumberFormatException e) {
                return defaultValue;
            }
        }
        if (defaultValue instanceof Boolean && value instanceof Boolean) {
            return (T) value;
        }
        return defaultValue;
    }

    @Override
    public String getStringParam(String key, String defaultValue) {
        return getParam(key, defaultValue);
    }

    @Override
    public int getIntParam(String key, int defaultValue) {
        return getParam(key, defaultValue);
    }

    @Override
    public String getTestKey() {
        return testKey;
    }

    @Override
    public JSONObject toJson() {
        JSONObject data = new JSONObject();
        try {
            data.put("params", params);
        } catch (JSONException e) {
            return data;
        }
        return data;
    }
}
