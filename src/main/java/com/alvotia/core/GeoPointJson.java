package com.alvotia.core;

import com.didi.security.external.JsonExceptionFormatter;
import com.didi.security.external.StringBuilderFactory;

import org.json.JSONException;
import org.json.JSONObject;

public final class GeoPointJson
{
    private static final String firstKey = StringDecoder.decryptToString(new byte[]{});
    private static final String secondKey = StringDecoder.decryptToString(new byte[]{});

    public static JSONObject toJson(GeoPoint2 geoPointObj) throws JsonParseException2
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
            throw new JsonParseException2(JsonExceptionFormatter.appendMessage(e, StringBuilderFactory.create("Failed to parse json: ")), e);
        }
    }

    public static void fromJson(GeoPoint2 geoPointBuilder, JSONObject json) throws JsonParseException2
    {
        try
        {
            if(!json.isNull(firstKey)) geoPointBuilder.latitude = (float) json.getDouble(firstKey);

            if(!json.isNull(secondKey)) geoPointBuilder.longitude = (float) json.getDouble(secondKey);
        }
        catch(JSONException e)
        {
            throw new JsonParseException2(JsonExceptionFormatter.appendMessage(e, StringBuilderFactory.create("Failed to parse json: ")), e);
        }
    }
}
