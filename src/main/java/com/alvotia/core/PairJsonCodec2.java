/*
 * Maps the environment and timestamp fields of an EnvironmentInfo to and from a JSONObject under
 * two keys built by CryptoHelper.decryptToString. Any JSONException is wrapped in
 * SerializationException, with the original kept as the cause.
 */
package com.alvotia.core;

import com.didi.security.external.JsonExceptionFormatter;

import org.json.JSONException;
import org.json.JSONObject;

public final class PairJsonCodec2 {

    private static final String keyFirst = CryptoHelper.decryptToString(new byte[]{});
    private static final String keySecond = CryptoHelper.decryptToString(new byte[]{});

    public static JSONObject toJson(EnvironmentInfo model) throws SerializationException {
         try {
             JSONObject json = new JSONObject();
             // A null environment removes the key rather than writing JSON null, because
             // org.json's put treats a null value as removal.
             json.put(keyFirst, model.environment);
             json.put(keySecond, model.timestamp);
             return json;
         } catch (JSONException e) {
             throw new SerializationException(JsonExceptionFormatter.appendMessage(e, com.didi.security.external.StringBuilderFactory.newBuilder("Failed to parse json: ")), e);
         }
     }

    public static void fromJson(EnvironmentInfo model, JSONObject json) throws SerializationException {
       try {
           // Absent or JSON-null keys leave the existing field values in place, so fromJson can
           // lay partial JSON over values already set.
           if (!json.isNull(keyFirst)) {
               model.environment = json.getString(keyFirst);
           }

           if (!json.isNull(keySecond)) {
               model.timestamp = json.getLong(keySecond);
           }
       } catch (JSONException e) {
           throw new SerializationException(JsonExceptionFormatter.appendMessage(e, com.didi.security.external.StringBuilderFactory.newBuilder("Failed to parse json: ")), e);
       }
     }

}
