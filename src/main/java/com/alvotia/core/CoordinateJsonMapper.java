package com.alvotia.core;

import com.didi.security.external.JsonExceptionFormatter;
import com.didi.security.external.StringBuilderFactory;

import org.json.JSONException;
import org.json.JSONObject;

public final class CoordinateJsonMapper {
    private static final String LATITUDE_KEY  = StringDecoder.decode(new byte[]{});
    private static final String LONGITUDE_KEY = StringDecoder.decode(new byte[]{});
    private static final String ACCURACY_KEY  = StringDecoder.decode(new byte[]{});

    public static JSONObject toJson(final LocationSample coordinate) throws JsonParseException2 {
        try {
            final JSONObject json = new JSONObject();
            json.put(LATITUDE_KEY, coordinate.latitude);
            json.put(LONGITUDE_KEY, coordinate.longitude);
            json.put(ACCURACY_KEY, coordinate.accuracy);
            return json;
        } catch (JSONException ex) {
            throw new JsonParseException2(JsonExceptionFormatter.format(ex, StringBuilderFactory.create("Failed to parse json: ")), ex);
        }
    }

    public static void fromJson(final LocationSample coordinate, final JSONObject json)
            throws JsonParseException2 {
        try {
            if (!json.isNull(LATITUDE_KEY)) {
                coordinate.latitude = json.getDouble(LATITUDE_KEY);
            }
            if (!json.isNull(LONGITUDE_KEY)) {
                coordinate.longitude = json.getDouble(LONGITUDE_KEY);
            }
            if (!json.isNull(ACCURACY_KEY)) {
                coordinate.accuracy = (float)json.getDouble(ACCURACY_KEY);
            }
        } catch (JSONException ex) {
            throw new JsonParseException2(JsonExceptionFormatter.format(ex, StringBuilderFactory.create("Failed to parse json: ")), ex);
        }
    }
}
