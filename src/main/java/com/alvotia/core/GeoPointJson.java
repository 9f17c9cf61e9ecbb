/*
 * Writes a GeoPoint2's latitude and longitude into a JSONObject and reads them back, under two
 * keys decoded once when the class loads. An org.json failure is rethrown as
 * SerializationException with a message prefix and the original cause.
 */
package com.alvotia.core;

import com.didi.security.external.JsonExceptionFormatter;
import com.didi.security.external.StringBuilderFactory;

import org.json.JSONException;
import org.json.JSONObject;

public final class GeoPointJson
{
    private static final String firstKey = CryptoHelper.decryptToString(new byte[]{});
    private static final String secondKey = CryptoHelper.decryptToString(new byte[]{});

    public static JSONObject toJson(GeoPoint2 geoPointObj) throws SerializationException
    {
        try
        {
            final JSONObject geoPointJson = new JSONObject();
            geoPointJson.put(firstKey, geoPointObj.latitude);
            geoPointJson.put(secondKey, geoPointObj.longitude);
            return geoPointJson;
        }
        catch(JSONException e)
        {
            throw new SerializationException(JsonExceptionFormatter.appendMessage(e, StringBuilderFactory.newBuilder("Failed to parse json: ")), e);
        }
    }

    public static void fromJson(GeoPoint2 geoPointBuilder, JSONObject json) throws SerializationException
    {
        try
        {
            // isNull is true for a missing key as well as a JSON null, so an absent value leaves
            // the existing field untouched; values read are narrowed from double to float, so
            // 12.3456789 comes back as about 12.345679.
            if(!json.isNull(firstKey)) geoPointBuilder.latitude = (float) json.getDouble(firstKey);

            if(!json.isNull(secondKey)) geoPointBuilder.longitude = (float) json.getDouble(secondKey);
        }
        catch(JSONException e)
        {
            throw new SerializationException(JsonExceptionFormatter.appendMessage(e, StringBuilderFactory.newBuilder("Failed to parse json: ")), e);
        }
    }
}
