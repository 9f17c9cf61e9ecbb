/*
 * Converts a SyncRecord's venue reference and its start and end times to and from a JSONObject.
 * Key names are computed once at class load and shared by both directions. The venue reference is
 * nested as its own JSON object through ReportEntry's toJson and fromJson.
 */
package com.alvotia.core;

import com.didi.security.external.JsonExceptionFormatter;
import com.didi.security.external.StringBuilderFactory;

import org.json.JSONException;
import org.json.JSONObject;

public final class SessionJsonCodec {

    private static final String venueRefKey = CryptoHelper.decryptToString(new byte[]{});
    private static final String startTimeKey = CryptoHelper.decryptToString(new byte[]{});
    private static final String endTimeKey = CryptoHelper.decryptToString(new byte[]{});

    public static JSONObject toJson(SyncRecord source) throws SerializationException {
        try {
            JSONObject json = new JSONObject();
            // A null venue reference leaves the key out, so a later fromJson keeps whatever venue
            // the model already holds.
            if (!(source.venueRef == null)) {
                json.put(venueRefKey, source.venueRef.toJson());
            }
            json.put(startTimeKey, source.startTime);
            json.put(endTimeKey, source.endTime);
            return json;
        } catch (JSONException e) {
            throw new com.alvotia.core.SerializationException(JsonExceptionFormatter.appendMessage(e, StringBuilderFactory.newBuilder("Failed to parse json: ")), e);
        }
    }

    public static void fromJson(SyncRecord model, JSONObject json) throws SerializationException {
        try {
            if (!json.isNull(venueRefKey)) {
                // Creates a new ReportEntry before filling it, so no fields of an earlier venue
                // object carry over.
                model.venueRef = new ReportEntry();
                model.venueRef.fromJson(json.getJSONObject(venueRefKey));
            }
            if (!json.isNull(startTimeKey)) {
                // A missing or null time keeps the model's existing value.
                model.startTime = json.getLong(startTimeKey);
            }
            if (!json.isNull(endTimeKey)) {
                model.endTime = json.getLong(endTimeKey);
            }
        } catch (JSONException e) {
            throw new com.alvotia.core.SerializationException(JsonExceptionFormatter.appendMessage(e, StringBuilderFactory.newBuilder("Failed to parse json: ")), e);
        }
    }
}
