/*
 * Converts PointData's two int fields to and from a JSONObject. Each JSONException is wrapped in
 * SerializationException, with a message prefix added through JsonExceptionFormatter.
 */
package com.alvotia.core;

import com.didi.security.external.JsonExceptionFormatter;
import com.didi.security.external.StringBuilderFactory;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonMapper {
    /**
     * Both key names are produced once at class load by CryptoHelper.decryptToString, and toJson
     * and fromJson must use these same constants to round-trip.
     */
    private static final String FIELD_FIRST = CryptoHelper.decryptToString(new byte[]{});
    private static final String FIELD_SECOND = CryptoHelper.decryptToString(new byte[]{});

    public static JSONObject toJson(final PointData data) throws SerializationException {
        try {
            final JSONObject json = new JSONObject();
            json.put(FIELD_FIRST, data.first);
            json.put(FIELD_SECOND, data.second);

            return json;
        } catch (JSONException e) {
            throw new SerializationException(JsonExceptionFormatter
                    .appendMessage(e, StringBuilderFactory.newBuilder("Failed to parse json: ")), e);
        }
    }

    /**
     * A key that is missing or holds JSON null leaves the matching field as it was. A present
     * value that getInt cannot read as an int raises JSONException, which becomes
     * SerializationException.
     */
    public static void fromJson(final PointData data, final JSONObject json) throws SerializationException {
        try {
            if(!json.isNull(FIELD_FIRST)) {
                data.first = json.getInt(FIELD_FIRST);
            }
            if(!json.isNull(FIELD_SECOND)) {
                data.second = json.getInt(FIELD_SECOND);
            }
        } catch (JSONException e) {
            throw new SerializationException(JsonExceptionFormatter
                    .appendMessage(e, StringBuilderFactory.newBuilder("Failed to parse json: ")), e);
        }
    }
}
