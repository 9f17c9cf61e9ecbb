/*
 * Copies a ResultRecord's three scalar fields and up to four nested records into a JSONObject and
 * back. Both directions share the same seven keys, which are resolved once at class load. Nested
 * records serialize themselves through their own toJson and fromJson.
 */
package com.alvotia.core;

import com.didi.security.external.JsonExceptionFormatter;
import com.didi.security.external.StringBuilderFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Maps a ResultRecord to and from JSON.
 */
public final class EventJsonMapper {

    private static final String KEY_PRIMARY = CryptoHelper.decryptToString(new byte[] {});
    private static final String KEY_SECONDARY = CryptoHelper.decryptToString(new byte[] {});
    private static final String KEY_TERTIARY = CryptoHelper.decryptToString(new byte[] {});
    private static final String KEY_PAYLOAD_A = CryptoHelper.decryptToString(new byte[] {});
    private static final String KEY_PAYLOAD_B = CryptoHelper.decryptToString(new byte[] {});
    private static final String KEY_PAYLOAD_C = CryptoHelper.decryptToString(new byte[] {});
    private static final String KEY_PAYLOAD_D = CryptoHelper.decryptToString(new byte[] {});

    public static JSONObject toJson(ResultRecord meta)
            throws SerializationException {
        try {
            JSONObject json = new JSONObject();

            // With org.json, putting a null value removes the key, so a null name or tag is absent
            // from the output rather than written as JSON null.
            json.put(KEY_PRIMARY, meta.name);
            json.put(KEY_SECONDARY, meta.weight);
            json.put(KEY_TERTIARY, meta.tag);
            // Nested records are written only when present, so a record without metrics produces
            // no key; fromJson then leaves that field as it was.
            if (meta.metrics != null) {
                json.put(KEY_PAYLOAD_A, meta.metrics.toJson());
            }
            if (meta.details != null) {
                json.put(KEY_PAYLOAD_B, meta.details.toJson());
            }
            if (meta.extra != null) {
                json.put(KEY_PAYLOAD_C, meta.extra.toJson());
            }
            if (meta.context != null) {
                json.put(KEY_PAYLOAD_D, meta.context.toJson());
            }

            return json;
        } catch (JSONException e) {
            // Both directions wrap JSONException the same way, prefixing "Failed to parse json: "
            // to its message even when serializing.
            throw new SerializationException(
                    JsonExceptionFormatter.appendMessage(e, StringBuilderFactory.newBuilder("Failed to parse json: ")),
                    e);
        }
    }

    /**
     * Merges into an existing record instead of building a new one. Keys that are absent or JSON
     * null leave the matching field untouched. A present nested key replaces its field with a
     * freshly filled object.
     */
    public static void fromJson(ResultRecord meta, JSONObject json) throws SerializationException {
        try {
            if (!json.isNull(KEY_PRIMARY)) {
                meta.name = json.getString(KEY_PRIMARY);
            }
            if (!json.isNull(KEY_SECONDARY)) {
                meta.weight = json.getDouble(KEY_SECONDARY);
            }
            if (!json.isNull(KEY_TERTIARY)) {
                meta.tag = json.getString(KEY_TERTIARY);
            }
            if (!json.isNull(KEY_PAYLOAD_A)) {
                meta.metrics = new ProfileRecord();
                meta.metrics.fromJson(json.getJSONObject(KEY_PAYLOAD_A));
            }
            if (!json.isNull(KEY_PAYLOAD_B)) {
                meta.details = new MeasurementSample();
                meta.details.fromJson(json.getJSONObject(KEY_PAYLOAD_B));
            }
            if (!json.isNull(KEY_PAYLOAD_C)) {
                meta.extra = new MetricsRecord();
                meta.extra.fromJson(json.getJSONObject(KEY_PAYLOAD_C));
            }
            if (!json.isNull(KEY_PAYLOAD_D)) {
                meta.context = new JsonRecord();
                meta.context.fromJson(json.getJSONObject(KEY_PAYLOAD_D));
            }
        } catch (JSONException e) {
            // Fields assigned before the failing key keep their new values, so a failed parse can
            // leave meta partly updated.
            throw new SerializationException(
                    JsonExceptionFormatter.appendMessage(e, StringBuilderFactory.newBuilder("Failed to parse json: ")),
                    e);
        }
    }
}
