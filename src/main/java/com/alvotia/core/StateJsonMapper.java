/*
 * Converts a SnapshotRecord to and from JSON field by field under eleven keys obtained from
 * CryptoHelper when the class loads. toJson writes every field into a new JSONObject; fromJson
 * updates an existing record in place and skips any key that is missing or JSON null, so the
 * record keeps its prior value for it. A JSONException from either direction is rethrown as
 * SerializationException with a prefixed message and the original as cause.
 */
package com.alvotia.core;

import com.didi.security.external.JsonExceptionFormatter;
import com.didi.security.external.StringBuilderFactory;

import org.json.JSONException;
import org.json.JSONObject;

public final class StateJsonMapper {
    private static final String NAME_KEY         = CryptoHelper.decryptToString(new byte[]{});
    private static final String VALUE_KEY        = CryptoHelper.decryptToString(new byte[]{});
    private static final String COUNT_KEY        = CryptoHelper.decryptToString(new byte[]{});
    private static final String START_TIME_KEY   = CryptoHelper.decryptToString(new byte[]{});
    private static final String END_TIME_KEY     = CryptoHelper.decryptToString(new byte[]{});
    private static final String SOURCE_KEY       = CryptoHelper.decryptToString(new byte[]{});
    private static final String TARGET_KEY       = CryptoHelper.decryptToString(new byte[]{});
    private static final String STATUS_KEY       = CryptoHelper.decryptToString(new byte[]{});
    private static final String RETRIES_KEY      = CryptoHelper.decryptToString(new byte[]{});
    private static final String TIMESTAMP_KEY = CryptoHelper.decryptToString(new byte[]{});
    private static final String ENABLED_KEY         = CryptoHelper.decryptToString(new byte[]{});

    public static JSONObject toJson(final SnapshotRecord state) throws SerializationException {
        try {
            final JSONObject jsonState = new JSONObject();
            // JSONObject.put with a null value removes the key instead of storing it, so null
            // string fields are absent from the output and fromJson then leaves them untouched.
            jsonState.put(NAME_KEY, state.name);
            jsonState.put(VALUE_KEY, state.value);
            jsonState.put(COUNT_KEY, state.count);
            jsonState.put(START_TIME_KEY, state.startTime);
            jsonState.put(END_TIME_KEY, state.endTime);
            jsonState.put(SOURCE_KEY, state.source);
            jsonState.put(TARGET_KEY, state.target);
            jsonState.put(STATUS_KEY, state.status);
            jsonState.put(RETRIES_KEY, state.retries);
            jsonState.put(TIMESTAMP_KEY, state.timestamp);
            jsonState.put(ENABLED_KEY, state.enabled);
            return jsonState;
        } catch (JSONException ex) {
            throw new SerializationException(JsonExceptionFormatter.appendMessage(ex, StringBuilderFactory.newBuilder("Failed to parse json: ")), ex);
        }
    }

    public static void fromJson(final SnapshotRecord state, final JSONObject jsonState) throws SerializationException {
        try {
            if (!jsonState.isNull(NAME_KEY)) {
                // getString converts non-string values with their text form, so a number stored
                // under this key reads back as its digits.
                state.name = jsonState.getString(NAME_KEY);
            }
            if (!jsonState.isNull(VALUE_KEY)) {
                state.value = jsonState.getString(VALUE_KEY);
            }
            if (!jsonState.isNull(COUNT_KEY)) {
                // getInt coerces numbers and numeric strings, so a stored 3.7 reads back as 3,
                // while a non-numeric value throws JSONException.
                state.count = jsonState.getInt(COUNT_KEY);
            }
            if (!jsonState.isNull(START_TIME_KEY)) {
                state.startTime = jsonState.getLong(START_TIME_KEY);
            }
            if (!jsonState.isNull(END_TIME_KEY)) {
                state.endTime = jsonState.getLong(END_TIME_KEY);
            }
            if (!jsonState.isNull(SOURCE_KEY)) {
                state.source = jsonState.getString(SOURCE_KEY);
            }
            if (!jsonState.isNull(TARGET_KEY)) {
                state.target = jsonState.getString(TARGET_KEY);
            }
            if (!jsonState.isNull(STATUS_KEY)) {
                state.status = jsonState.getInt(STATUS_KEY);
            }
            if (!jsonState.isNull(RETRIES_KEY)) {
                state.retries = jsonState.getInt(RETRIES_KEY);
            }
            if (!jsonState.isNull(TIMESTAMP_KEY)) {
                state.timestamp = jsonState.getLong(TIMESTAMP_KEY);
            }
            if (!jsonState.isNull(ENABLED_KEY)) {
                // getBoolean accepts a JSON boolean or the strings true and false in any case, and
                // anything else throws JSONException; since fields are assigned one by one, those
                // set before a failure stay changed.
                state.enabled = jsonState.getBoolean(ENABLED_KEY);
            }
        } catch (JSONException ex) {
            throw new SerializationException(JsonExceptionFormatter.appendMessage(ex, StringBuilderFactory.newBuilder("Failed to parse json: ")), ex);
        }
    }
}
