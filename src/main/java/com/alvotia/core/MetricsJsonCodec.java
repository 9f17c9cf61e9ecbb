/*
 * Reads and writes the token, createdAt and expiresAt fields of a UserSession as a JSONObject
 * under three keys produced by CryptoHelper.decryptToString. Both directions wrap any
 * JSONException in SerializationException and keep it as the cause.
 */
package com.alvotia.core;

import com.didi.security.external.JsonExceptionFormatter;

import org.json.JSONException;
import org.json.JSONObject;

public final class MetricsJsonCodec {

    private static final String KEY_FIRST = CryptoHelper.decryptToString(new byte[]{});
    private static final String KEY_SECOND = CryptoHelper.decryptToString(new byte[]{});
    private static final String KEY_THIRD = CryptoHelper.decryptToString(new byte[]{});

    public static JSONObject toJson(UserSession session) throws SerializationException {
       try {
           JSONObject json = new JSONObject();
           // org.json's put removes the key when the value is null, so a null token leaves no
           // entry rather than a JSON null.
           json.put(KEY_FIRST, session.token);
           json.put(KEY_SECOND, session.createdAt);
           json.put(KEY_THIRD, session.expiresAt);
           return json;
       } catch (JSONException e) {
           throw new SerializationException(JsonExceptionFormatter.appendMessage(e, com.didi.security.external.StringBuilderFactory.newBuilder("Failed to parse json: ")), e);
       }
     }

    public static void fromJson(UserSession session, JSONObject json) throws SerializationException {
       try {
           // isNull is true for an absent key and for JSON null, so either case leaves the
           // session's current value untouched. A present value that cannot be read as the needed
           // type still throws.
           if (!json.isNull(KEY_FIRST)) {
               session.token = json.getString(KEY_FIRST);
           }

           if (!json.isNull(KEY_SECOND)) {
               session.createdAt = json.getLong(KEY_SECOND);
           }

           if (!json.isNull(KEY_THIRD)) {
               session.expiresAt = json.getLong(KEY_THIRD);
           }
       } catch (JSONException e) {
           throw new SerializationException(JsonExceptionFormatter.appendMessage(e, com.didi.security.external.StringBuilderFactory.newBuilder("Failed to parse json: ")), e);
       }
     }

}
