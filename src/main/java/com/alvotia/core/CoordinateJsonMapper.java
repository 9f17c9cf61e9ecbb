/*
 * Copies a LocationSample's latitude, longitude and accuracy to and from a JSONObject under three
 * keys produced by CryptoHelper when the class loads. toJson builds a fresh object, while fromJson
 * writes into an existing sample and leaves a field unchanged when its key is missing or JSON
 * null. In both directions a JSONException is rethrown as SerializationException with a prefixed
 * message and the original as cause.
 */
package com.alvotia.core;

import com.didi.security.external.JsonExceptionFormatter;
import com.didi.security.external.StringBuilderFactory;

import org.json.JSONException;
import org.json.JSONObject;

public final class CoordinateJsonMapper {
    private static final String LATITUDE_KEY  = CryptoHelper.decryptToString(new byte[]{});
    private static final String LONGITUDE_KEY = CryptoHelper.decryptToString(new byte[]{});
    private static final String ACCURACY_KEY  = CryptoHelper.decryptToString(new byte[]{});

    public static JSONObject toJson(final LocationSample coordinate) throws SerializationException {
        try {
            final JSONObject json = new JSONObject();
            // JSONObject.put rejects NaN and infinite doubles with JSONException, which the catch
            // below turns into SerializationException.
            json.put(LATITUDE_KEY, coordinate.latitude);
            json.put(LONGITUDE_KEY, coordinate.longitude);
            json.put(ACCURACY_KEY, coordinate.accuracy);
            return json;
        } catch (JSONException ex) {
            throw new SerializationException(JsonExceptionFormatter.appendMessage(ex, StringBuilderFactory.newBuilder("Failed to parse json: ")), ex);
        }
    }

    public static void fromJson(final LocationSample coordinate, final JSONObject json)
            throws SerializationException {
        try {
            if (!json.isNull(LATITUDE_KEY)) {
                coordinate.latitude = json.getDouble(LATITUDE_KEY);
            }
            if (!json.isNull(LONGITUDE_KEY)) {
                coordinate.longitude = json.getDouble(LONGITUDE_KEY);
            }
            if (!json.isNull(ACCURACY_KEY)) {
                // Accuracy is read as a double and narrowed to float, so digits beyond float
                // precision are rounded away.
                coordinate.accuracy = (float)json.getDouble(ACCURACY_KEY);
            }
        } catch (JSONException ex) {
            throw new SerializationException(JsonExceptionFormatter.appendMessage(ex, StringBuilderFactory.newBuilder("Failed to parse json: ")), ex);
        }
    }
}
