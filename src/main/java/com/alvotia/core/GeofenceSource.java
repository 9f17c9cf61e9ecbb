/*
 * Holds the identity, label, timeout and last-update time of a geofence-related source that
 * persists through SavedModel, with each concrete kind supplying getType. An instance becomes
 * identified once setIdentity receives a non-null id and key; that call also resets the label,
 * timeout and update time and saves the model. loadFromJson then lays a label and timeout from a
 * JSON object over those values and stamps the current wall-clock time. Whole-object serialization
 * goes through StringUtils, while restore and clear pass straight through to SavedModel.
 */
package com.alvotia.core;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class GeofenceSource extends SavedModel {
    /**
     * Default timeout in milliseconds, used at construction, by setIdentity, and by loadFromJson
     * when the JSON carries no timeout.
     */
    private static final long DEFAULT_TIMEOUT_MILLIS = 7000000;
    private static final String TAG = com.alvotia.core.LogTags.tagFor(GeofenceSource.class);
    public String id;
    public String key;
    /**
     * Stays 0 until one of the setters below runs; setIdentity stores 1 rather than a clock time,
     * while loadFromJson stores System.currentTimeMillis().
     */
    private long lastUpdated = 0;
    public String label = "";
    public long timeoutMillis = DEFAULT_TIMEOUT_MILLIS;

    private void resetTimeout() {
        this.timeoutMillis = DEFAULT_TIMEOUT_MILLIS;
    }

    public abstract String getType();

    private static final long VERSION_ID = -8310323902235603016L;

    public long getLastUpdated() {
        return this.lastUpdated;
    }

    public void setLastUpdated(long timestamp) {
        this.lastUpdated = timestamp;
    }

    public String getLabel() {
        return this.label;
    }

    public void setLabel(String label2) {
        this.label = label2;
    }

    public long getTimeoutMillis() {
        return this.timeoutMillis;
    }

    public void setTimeoutMillis(long timeoutMillis2) {
        this.timeoutMillis = timeoutMillis2;
    }

    public String getId() {
        return this.id;
    }

    public String getKey() {
        return this.key;
    }

    public boolean hasLabel() {
        return this.label != null && !this.label.isEmpty();
    }

    public boolean isIdentified() {
        // True only when both id and key are non-null; setIdentity assigns the two together.
        return (this.id == null || this.key == null) ? false : true;
    }

    public String getSourceName() {
        return ConfigStrings2.LABEL_KEY;
    }

    public GeofenceSource(int version) {
        super(version);
        this.label = "";
        this.timeoutMillis = DEFAULT_TIMEOUT_MILLIS;
        this.lastUpdated = 0;
    }

    /**
     * Saves immediately through setIdentity when id and key are both non-null; with either one
     * null, nothing is saved and the defaults stay in place.
     */
    public GeofenceSource(Context context, int version, String id2, String key2) {
        super(version);
        setIdentity(context, id2, key2);
    }

    public void setIdentity(Context context, String id2, String key2) {
        // A null id or key makes the whole call do nothing: no field changes and no save.
        if (id2 != null && key2 != null) {
            this.id = id2;
            this.key = key2;
            this.label = "";
            this.timeoutMillis = DEFAULT_TIMEOUT_MILLIS;
            this.lastUpdated = 1;
            save(context);
        }
    }

    public void loadFromJson(JSONObject json) {
        try {
            if (json.has(ConfigStrings2.LABEL_KEY)) {
                this.label = json.getString(ConfigStrings2.LABEL_KEY);
            }
            if (json.has(ConfigStrings2.TIMEOUT_KEY)) {
                // The JSON timeout is in seconds and is scaled to milliseconds, so 30 becomes
                // 30000. A missing key resets to the default instead of keeping the previous
                // value.
                this.timeoutMillis = json.getLong(ConfigStrings2.TIMEOUT_KEY) * 1000;
            } else {
                resetTimeout();
            }
            // Set on every parse that finishes, even when neither key was present. A JSONException
            // skips this line and leaves lastUpdated unchanged, though the label may already have
            // been replaced.
            this.lastUpdated = System.currentTimeMillis();
        } catch (JSONException e) {
            SdkInfo.isInternalBuild();
        }
    }

    @Override
    public JSONObject toJson() throws SerializationException {
        return StringUtils.toJson(this);
    }

    @Override
    public void fromJson(JSONObject json) throws SerializationException {
        StringUtils.fromJson(this, json);
    }

    @Override
    public synchronized boolean restore(Context context) {
        return super.restore(context);
    }

    @Override
    public boolean clear(Context context) {
        return super.clear(context);
    }
}
