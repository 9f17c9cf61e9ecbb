/*
 * Converts the four fields of a FlagsData, one int and three booleans, to and from a JSONObject
 * under key names resolved once at class initialization through CryptoHelper.decryptToString. Both
 * directions wrap any JSONException in a SerializationException whose message starts with the same
 * prefix.
 */
package com.alvotia.core;

import com.didi.security.external.JsonExceptionFormatter;
import com.didi.security.external.StringBuilderFactory;

import org.json.JSONException;
import org.json.JSONObject;

public final class ZetJsonCodec {
    private final static String intFieldKey = CryptoHelper.decryptToString(new byte[]{});
    private final static String flagAKey = CryptoHelper.decryptToString(new byte[]{});
    private final static String flagBKey = CryptoHelper.decryptToString(new byte[]{});
    private final static String flagCKey = CryptoHelper.decryptToString(new byte[]{});

    public static JSONObject toJson(FlagsData zet) throws SerializationException {
        try {
            JSONObject json = new JSONObject();
            json.put(intFieldKey, zet.level);
            json.put(flagAKey, zet.active);
            json.put(flagBKey, zet.visible);
            json.put(flagCKey, zet.enabled);
            return json;
        } catch(JSONException e) {
            throw new SerializationException(
                JsonExceptionFormatter.appendMessage(e, StringBuilderFactory.newBuilder("Failed to parse json: ")), e);
        }
    }

    public static void fromJson(FlagsData zet, JSONObject json) throws SerializationException {
        try {
            // Each field is overwritten only when its key is present and not JSON null; otherwise
            // the object keeps its current value.
            if(!json.isNull(intFieldKey)) {
                // getInt and getBoolean also accept matching strings such as "5" or "true"; a
                // value of the wrong type throws, leaving any fields already set above changed.
                zet.level = json.getInt(intFieldKey);
            }
            if(!json.isNull(flagAKey)) {
                zet.active = json.getBoolean(flagAKey);
            }
            if(!json.isNull(flagBKey)) {
                zet.visible = json.getBoolean(flagBKey);
            }
            if(!json.isNull(flagCKey)) {
                zet.enabled = json.getBoolean(flagCKey);
            }
        } catch(JSONException e) {
            throw new SerializationException(
                JsonExceptionFormatter.appendMessage(e, StringBuilderFactory.newBuilder("Failed to parse json: ")), e);
        }
    }
}
