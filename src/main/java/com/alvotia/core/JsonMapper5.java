/*
 * Converts a location record's latitude, longitude and mock-location flag to and from a JSON
 * object, wrapping any JSON error in a SerializationException whose message appends the error text
 * to a fixed prefix.
 */
package com.alvotia.core;

import com.didi.security.external.JsonExceptionFormatter;
import com.didi.security.external.StringBuilderFactory;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonMapper5 {

    /**
     * Key names are produced once at class load by the crypto helper; toJson and fromJson read and
     * write under the same three.
     */
    private static final String ENCODED_KEY_A = CryptoHelper.decryptToString(new byte[]{});
    private static final String ENCODED_KEY_B = CryptoHelper.decryptToString(new byte[]{});
    private static final String ENCODED_KEY_C = CryptoHelper.decryptToString(new byte[]{});

    public static JSONObject toJson(LocationRecord simplePoint) throws SerializationException {
        JSONObject result;

        try {
            result = new JSONObject();
            // JSONObject rejects NaN or infinite doubles with a JSONException, which the catch
            // below turns into a SerializationException.
            result.put(ENCODED_KEY_A, simplePoint.latitude);
            result.put(ENCODED_KEY_B, simplePoint.longitude);
            result.put(ENCODED_KEY_C, simplePoint.isMockLocation);
        } catch (JSONException e) {
            throw new SerializationException(JsonExceptionFormatter.appendMessage(
                    e, StringBuilderFactory.newBuilder("Failed to parse json: ")), e
            );
        }

        return result;
    }

    /**
     * A key that is absent or JSON null leaves that field unchanged, so a partial object updates
     * only what it contains; a present value of the wrong type throws.
     */
    public static void fromJson(LocationRecord simplePoint,
                               JSONObject json) throws SerializationException {
        try {
            if (!json.isNull(ENCODED_KEY_A)) {
                simplePoint.latitude = json.getDouble(ENCODED_KEY_A);
            }

            if (!json.isNull(ENCODED_KEY_B)) {
                simplePoint.longitude = json.getDouble(ENCODED_KEY_B);
            }

            if (!json.isNull(ENCODED_KEY_C)) {
                simplePoint.isMockLocation = json.getBoolean(ENCODED_KEY_C);
            }

        } catch (JSONException e) {
            throw new SerializationException(JsonExceptionFormatter.appendMessage(
                    e, StringBuilderFactory.newBuilder("Failed to parse json: ")), e
            );
        }
    }
}
