/*
 * Converts between a CacheKey and a JSON string through a JSON-serializable session object holding
 * a token, a creation time and an expiry. toJsonString copies a CacheKey's name, timestamp and
 * size into a UserSession and serializes it with MetricsJsonCodec. fromJsonString parses the
 * string, fills a UserSession with the same codec and turns it back into a CacheKey.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

public class UserSession implements JsonSerializable {

    public long createdAt;
    public long expiresAt;
    public String token;

    @Override
    public JSONObject toJson() throws SerializationException {
        return MetricsJsonCodec.toJson(this);
    }

    @Override
    public void fromJson(JSONObject json) throws SerializationException {
        MetricsJsonCodec.fromJson(this, json);
    }

    public UserSession() {
    }

    /**
     * Maps name to token, timestamp to createdAt and size to expiresAt. toSnapshot reverses this
     * mapping, so the three values survive a round trip if the codec writes and reads all of them.
     */
    private UserSession(CacheKey key) {
        this.token = key.getName();
        this.createdAt = key.getTimestamp();
        this.expiresAt = key.getSize();
    }

    private CacheKey toSnapshot() {
        return new CacheKey(token, createdAt, expiresAt);
    }

    private UserSession(JSONObject json) throws com.alvotia.core.SerializationException {
        MetricsJsonCodec.fromJson(this, json);
    }

    public static String toJsonString(@NonNull CacheKey key) throws com.alvotia.core.SerializationException {
        return new UserSession(key).toJson().toString();
    }

    /**
     * Malformed text raises a JSONException, which is wrapped in SerializationException;
     * SerializationException from the codec passes through unchanged.
     */
    public static CacheKey fromJsonString(String jsonString) throws com.alvotia.core.SerializationException {
        try {
            return new UserSession(new JSONObject(jsonString)).toSnapshot();
        } catch (JSONException e) {
            throw new com.alvotia.core.SerializationException("UserSessionAdapter has failed", e);
        }
    }
}
