/*
 * Maps a ProfileData to and from a JSONObject carrying an id, four boolean flags, a collection of
 * TrackingRecord entries, a collection of tags, a timestamp and a session id. toJson writes scalar
 * fields directly and nested records through each TrackingRecord's own toJson. fromJson reads back
 * only keys that are present and non-null, so absent fields keep the target's earlier values. Key
 * names are resolved once during class initialization, and any JSONException is rethrown as
 * SerializationException.
 */
package com.alvotia.core;

import com.didi.security.external.JsonExceptionFormatter;
import com.didi.security.external.StringBuilderFactory;

import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class RecordJsonCodec3 {

    /**
     * Every key name comes from CryptoHelper.decryptToString in a static initializer, so an
     * exception there aborts class initialization and shows up on the first use of this class, not
     * at a toJson or fromJson call.
     */
    private static final String KEY_NAME =
                CryptoHelper.decryptToString(new byte[] {  });
    private static final String KEY_FLAG_ONE =
                CryptoHelper.decryptToString(new byte[] {  });
    private static final String KEY_FLAG_TWO =
                CryptoHelper.decryptToString(new byte[] {  });
    private static final String KEY_FLAG_THREE =
                CryptoHelper.decryptToString(new byte[] {  });
    private static final String KEY_FLAG_FOUR =
                CryptoHelper.decryptToString(new byte[] {  });
    private static final String KEY_ITEMS =
                CryptoHelper.decryptToString(new byte[] {  });
    private static final String KEY_TAGS =
                CryptoHelper.decryptToString(new byte[] {  });
    private static final String KEY_TIMESTAMP =
                CryptoHelper.decryptToString(new byte[] {  });
    private static final String KEY_EXTRA =
                CryptoHelper.decryptToString(new byte[] {  });

    public static JSONObject toJson(ProfileData o) throws SerializationException {
        try {
            JSONObject json = new JSONObject();

            json.put(KEY_NAME, o.installationId);
            json.put(KEY_FLAG_ONE, o.locationEnabled);
            json.put(KEY_FLAG_TWO, o.motionEnabled);
            json.put(KEY_FLAG_THREE, o.bluetoothEnabled);
            json.put(KEY_FLAG_FOUR, o.wifiEnabled);
            // Null records are skipped, and the rest are written in the collection's iteration
            // order, so the array order follows that collection and is not sorted.
            if (o.geofences != null) {
                JSONArray geofenceList = new JSONArray();
                for (TrackingRecord r : o.geofences) {
                    if (r != null) {
                        geofenceList.put(r.toJson());
                    }
                }
                json.put(KEY_ITEMS, geofenceList);
            }
            if (o.tags != null) {
                JSONArray tagList = new JSONArray();
                for (String s : o.tags) {
                    if (s != null) {
                        tagList.put(s);
                    }
                }
                json.put(KEY_TAGS, tagList);
            }
            // The session id is written without a null check; under org.json put semantics, a null
            // session id drops the key instead of storing a JSON null.
            json.put(KEY_TIMESTAMP, o.timestamp);
            json.put(KEY_EXTRA, o.sessionId);

            return json;
        } catch (JSONException e) {
            throw new SerializationException(JsonExceptionFormatter
                    .appendMessage(e, StringBuilderFactory.newBuilder("Failed to parse json: ")),
                    e);
        }
    }

    public static void fromJson(ProfileData o, JSONObject src)
            throws SerializationException {
        try {
            if (!src.isNull(KEY_NAME)) {
                o.installationId = src.getString(KEY_NAME);
            }
            if (!src.isNull(KEY_FLAG_ONE)) {
                o.locationEnabled = src.getBoolean(KEY_FLAG_ONE);
            }
            if (!src.isNull(KEY_FLAG_TWO)) {
                o.motionEnabled = src.getBoolean(KEY_FLAG_TWO);
            }
            if (!src.isNull(KEY_FLAG_THREE)) {
                o.bluetoothEnabled = src.getBoolean(KEY_FLAG_THREE);
            }
            if (!src.isNull(KEY_FLAG_FOUR)) {
                o.wifiEnabled = src.getBoolean(KEY_FLAG_FOUR);
            }
            if (!src.isNull(KEY_ITEMS)) {
                // The old set is replaced, not merged. Because it is a HashSet, records that
                // compare equal collapse into one entry, so a round trip can shrink the array.
                o.geofences = new HashSet<TrackingRecord>();
                JSONArray l = src.optJSONArray(KEY_ITEMS);
                if (l != null) {
                    for (int i = 0; i < l.length(); i++) {
                        TrackingRecord r = new TrackingRecord();
                        // getJSONObject throws if an element is not an object, which aborts the
                        // parse with SerializationException after the earlier fields have already
                        // been written to o.
                        r.fromJson(l.getJSONObject(i));
                        o.geofences.add(r);
                    }
                }
            }
            if (!src.isNull(KEY_TAGS)) {
                o.tags = new HashSet<String>();
                // Duplicate tags also collapse; for example, ["a","a","b"] becomes a two-element
                // set.
                JSONArray l = src.optJSONArray(KEY_TAGS);
                if (l != null) {
                    for (int i = 0; i < l.length(); i++) {
                        o.tags.add(l.getString(i));
                    }
                }
            }
            if (!src.isNull(KEY_TIMESTAMP)) {
                // getLong accepts numbers and numeric strings; a value it cannot read as a number
                // throws and is wrapped like other parse errors.
                o.timestamp = src.getLong(KEY_TIMESTAMP);
            }
            if (!src.isNull(KEY_EXTRA)) {
                o.sessionId = src.getString(KEY_EXTRA);
            }
        } catch (JSONException e) {
            throw new SerializationException(JsonExceptionFormatter
                    .appendMessage(e, StringBuilderFactory.newBuilder("Failed to parse json: ")),
                    e);
        }
    }
}
