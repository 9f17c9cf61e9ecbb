/*
 * Serializable copy of CollectionSettings that is stored as JSON through McJsonCodec: one
 * constructor copies from the model, toSettingsModel builds a new model, and the JSON constructor
 * fills the fields through McJsonCodec.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

import org.json.JSONObject;

public class SettingsSnapshot implements JsonSerializable {
    public Boolean locationEnabled;
    public Boolean wifiEnabled;
    public Boolean bluetoothEnabled;
    public Boolean gpsEnabled;
    public Integer level;

    public SettingsSnapshot() {
    }

    public SettingsSnapshot(@NonNull CollectionSettings settings) {
        this.level = settings.getLimit();
        this.locationEnabled = settings.isActive();
        this.wifiEnabled = settings.isStrict();
        this.bluetoothEnabled = settings.isEnabled();
        this.gpsEnabled = settings.isDebug();
    }

    @Override
    public JSONObject toJson() throws SerializationException {
        return McJsonCodec.toJson(this);
    }

    @Override
    public void fromJson(JSONObject json) throws SerializationException {
        McJsonCodec.fillFromJson(this, json);
    }

    public SettingsSnapshot(JSONObject json) throws SerializationException {
        fromJson(json);
    }

    /**
     * Uses the same pairing as the copying constructor (limit with level, active with
     * locationEnabled, strict with wifiEnabled, enabled with bluetoothEnabled, debug with
     * gpsEnabled), so a round trip keeps each value; null fields go to the builder unchanged.
     */
    public CollectionSettings toSettingsModel() {
        return new CollectionSettings.Builder()
                .setEnabled(bluetoothEnabled)
                .setLimit(level)
                .setActive(locationEnabled)
                .setStrict(wifiEnabled)
                .setDebug(gpsEnabled)
                .build();
    }
}
