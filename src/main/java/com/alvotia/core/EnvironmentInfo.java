/*
 * Holds an environment name with a timestamp and converts it to and from a VersionedStamp record,
 * a JSON object through PairJsonCodec2, and a map. The record stores the environment as an integer
 * code, so names pass through environmentToCode on the way in and codeToEnvironment on the way
 * out.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class EnvironmentInfo implements JsonSerializable {
    public String environment;

    public long timestamp;

    /**
     * Matches only the exact lowercase strings indoor and outdoor, giving 1 and 2; null and any
     * other text give 0.
     */
    public static int environmentToCode(String environment) {
        if (environment != null) {
            switch (environment) {
                case "indoor":
                    return 1;

                case "outdoor":
                    return 2;

                default:
                    return 0;
            }
        }

        return 0;
    }

    /**
     * Any code other than 1 or 2, including the 0 produced for an unknown name, maps to
     * EnvironmentNames.DEFAULT, so such a name comes back from a record as that default.
     */
    public static String codeToEnvironment(int code) {
        switch (code) {
            case 1:
                return EnvironmentNames.INDOOR;

            case 2:
                return EnvironmentNames.OUTDOOR;

            default:
                return EnvironmentNames.DEFAULT;
        }
    }

    public EnvironmentInfo() { }

    public EnvironmentInfo(@NonNull VersionedStamp record) {
        environment = codeToEnvironment(record.getType());
        timestamp = record.getTimestamp();
    }

    public VersionedStamp toRecord() {
        return new VersionedStamp.Builder()
                .setType(environmentToCode(environment))
                .setTimestamp(timestamp)
                .build();
    }

    @Override
    public JSONObject toJson() throws SerializationException {
        return PairJsonCodec2.toJson(this);
    }

    @Override
    public void fromJson(JSONObject json) throws SerializationException {
        PairJsonCodec2.fromJson(this, json);
    }

    public EnvironmentInfo(@NonNull JSONObject json) throws SerializationException {
        this();
        fromJson(json);
    }

    public Map<String, Serializable> toMap() {
        Map<String, Serializable> map = new HashMap<>();

        // The timestamp is always stored; the environment goes through putIfNotNull.
        map.put(ExtraKeys.timestampKey, this.timestamp);
        MapUtils.putIfNotNull(map, ExtraKeys.environmentKey, this.environment);

        return map;
    }
}
