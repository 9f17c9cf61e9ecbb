/*
 * Converts an ActivityTransition2 to and from a JSONObject under two field names produced at class
 * load by CryptoHelper.decryptToString. Any JSONException is wrapped in SerializationException
 * with a Failed to parse json message that includes the original message, keeping the original as
 * the cause.
 */
package com.alvotia.core;

import com.didi.security.external.JsonExceptionFormatter;
import com.didi.security.external.StringBuilderFactory;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonMapper3 {
    private static final String keyName = CryptoHelper.decryptToString(new byte[]{

    });
    private static final String keyValue = CryptoHelper.decryptToString(new byte[]{

    });

    public static JSONObject toJson(ActivityTransition2 activityTransition) throws SerializationException {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(keyName, activityTransition.activity);
            jsonObject.put(keyValue, activityTransition.transition);
            return jsonObject;
        } catch (JSONException e) {
            throw new SerializationException(JsonExceptionFormatter.appendMessage(e, StringBuilderFactory.newBuilder("Failed to parse json: ")), e);
        }
    }

    /**
     * Fills the given object in place rather than creating one; a key that is missing or JSON null
     * leaves that field's current value unchanged.
     */
    public static void fromJson(ActivityTransition2 activityTransition, JSONObject jSONObject) throws SerializationException {
        try {
            if (!jSONObject.isNull(keyName)) {
                activityTransition.activity = jSONObject.getString(keyName);
            }

            if (!jSONObject.isNull(keyValue)) {
                activityTransition.transition = jSONObject.getString(keyValue);
            }

        } catch (JSONException e) {
            throw new SerializationException(JsonExceptionFormatter.appendMessage(e, StringBuilderFactory.newBuilder("Failed to parse json: ")), e);
        }
    }
}
