/*
 * A mutable profile holder with three kinds of conversion. JSON goes both ways through
 * RecordJsonCodec3. toMap produces a Serializable map keyed by PreferenceKeys. toProfileProto and
 * the ConfigState constructor convert to and from ConfigState. Every field is a nullable wrapper
 * or reference, and null stands for unset.
 */
package com.alvotia.core;

import java.io.Serializable;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class ProfileData implements JsonSerializable {
    public String installationId;
    public Boolean locationEnabled;
    public Boolean motionEnabled;
    public Boolean wifiEnabled;
    public Boolean bluetoothEnabled;
    public Set<String> tags;
    public Set<TrackingRecord> geofences;
    public Long timestamp;
    public String sessionId;

    public ProfileData() {}

    @Override
    public JSONObject toJson() throws SerializationException {
        return RecordJsonCodec3.toJson(this);
    }

    public Map<String, Serializable> toMap() {
        Map<String, Serializable> map = new HashMap<>();
        MapUtils.putIfNotNull(map, PreferenceKeys.INSTALLATION_ID, installationId);
        MapUtils.putIfNotNull(map, PreferenceKeys.LOCATION_ENABLED, locationEnabled);
        MapUtils.putIfNotNull(map, PreferenceKeys.BLUETOOTH_ENABLED, bluetoothEnabled);
        MapUtils.putIfNotNull(map, PreferenceKeys.MOTION_ENABLED, motionEnabled);
        MapUtils.putIfNotNull(map, PreferenceKeys.WIFI_ENABLED, wifiEnabled);
        MapUtils.putIfNotNull(map, PreferenceKeys.TIMESTAMP, timestamp);
        MapUtils.putIfNotNull(map, PreferenceKeys.SESSION_ID, sessionId);
        if (tags != null) {
            // Copies tags into a new HashSet, so later changes to this.tags do not alter the map.
            map.put(PreferenceKeys.TAGS, new HashSet<>(tags));
        }
        if (geofences != null) {
            // Converts each TrackingRecord to its own map and stores a set of those maps; records
            // whose maps are equal collapse into one entry.
            HashSet<Object> geofenceSet = new HashSet<>();
            for (TrackingRecord record : geofences) {
                geofenceSet.add(record.toMap());
            }
            map.put(PreferenceKeys.GEOFENCES, geofenceSet);
        }
        return map;
    }

    /**
     * Only installationId, the location, motion and wifi flags, and the geofences (wrapped as
     * details) reach ConfigState; bluetoothEnabled, tags, timestamp and sessionId are not written.
     * details is null when geofences is null. An empty geofence set still produces a
     * ConsentTypeMapper over an empty set.
     */
    public ConfigState toProfileProto() {
        Set<EventData> records = null;
        if (geofences != null) {
            records = new HashSet<>();
            for (TrackingRecord record : geofences) {
                records.add(record.toModel());
            }
        }
        ConsentTypeMapper details = null;
        if (records != null) {
            details = new ConsentTypeMapper(records);
        }
        return new ConfigState.Builder()
                .setToken(installationId)
                .setVerified(locationEnabled)
                .setDetails(details)
                .setEnabled(motionEnabled)
                .setActive(wifiEnabled)
                .build();
    }

    /**
     * bluetoothEnabled, tags, timestamp and sessionId are read from details, which toProfileProto
     * builds from the geofences alone. When details is null, those four fields and geofences all
     * stay null.
     */
    public ProfileData(ConfigState config) {
        this.installationId = config.getToken();
        this.locationEnabled = config.getVerified();
        this.motionEnabled = config.getEnabled();
        this.wifiEnabled = config.getActive();
        ConsentTypeMapper details = config.getDetails();
        if (details != null) {
            this.bluetoothEnabled = details.getAggregateConsent();
            // The set is stored as returned, not copied.
            this.tags = details.getGrantedTypes();
            this.timestamp = details.getLatestTimestamp();
            this.sessionId = details.getLatestZone();
            this.geofences = new HashSet<>();
            for (EventData entry : details.getEntries()) {
                this.geofences.add(new TrackingRecord(entry));
            }
        }
    }

    @Override
    public void fromJson(JSONObject json) throws SerializationException {
        RecordJsonCodec3.fromJson(this, json);
    }

    /**
     * Runs the no-argument constructor first, then fills the fields from JSON. A
     * SerializationException propagates out of the constructor, so the caller never receives a
     * partly filled instance.
     */
    public ProfileData(JSONObject json) throws SerializationException {
        this();
        this.fromJson(json);
    }
}
