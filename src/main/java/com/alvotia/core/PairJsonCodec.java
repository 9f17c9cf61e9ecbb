/*
 * Writes a Dimensions width and height into a JSON object under two keys and reads them back,
 * wrapping any JSONException in a SerializationException whose message starts with the text Failed
 * to parse json.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

import com.didi.security.external.JsonExceptionFormatter;
import com.didi.security.external.StringBuilderFactory;

import org.json.JSONException;
import org.json.JSONObject;

public final class PairJsonCodec {
    /**
     * Both keys come from CryptoHelper.decryptToString when the class loads; toJson and fromJson
     * must use these same two fields for the JSON to round trip.
     */
    private static final String firstKey = CryptoHelper.decryptToString(new byte[]{});

    private static final String secondKey = CryptoHelper.decryptToString(new byte[]{});

    @NonNull
    public static JSONObject toJson(@NonNull Dimensions dimensions) throws SerializationException {
        try {
            JSONObject json = new JSONObject();

            json.put(firstKey, dimensions.width);
            json.put(secondKey, dimensions.height);

            return json;
        } catch (JSONException e) {
            throw new SerializationException(
                JsonExceptionFormatter.appendMessage(
                    e,
                    StringBuilderFactory.newBuilder("Failed to parse json: ")
                ),
                e
            );
        }
    }

    public static void fromJson(
        @NonNull Dimensions dimensions,
        @NonNull JSONObject json
    ) throws SerializationException {
        try {
            // A missing or JSON-null key leaves that field untouched, so absent keys keep whatever
            // the Dimensions already held.
            if (!json.isNull(firstKey)) {
                dimensions.width = json.getInt(firstKey);
            }

            if (!json.isNull(secondKey)) {
                dimensions.height = json.getInt(secondKey);
            }
        } catch (JSONException e) {
            throw new SerializationException(
                JsonExceptionFormatter.appendMessage(
                    e,
                    StringBuilderFactory.newBuilder("Failed to parse json: ")
                ),
                e
            );
        }
    }
}
