/*
 * Flat transfer object for a visit event. It is built from a DeviceRecord2 or from JSON through
 * JsonMapping, and toMap flattens it into Serializable values keyed by EncryptedStringKeys
 * constants. All fields are public and mutable, so callers may also fill them directly before
 * serializing.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class VisitEventPayload implements JsonSerializable {

    public String sourceId;
    public Long visitCount;
    public String locationId;
    public long timestamp;
    public String sessionId;
    public Long duration;
    public CollectedData place;
    public DeviceRecord location;
    public String eventId;
    public String source;
    public String accuracy;
    public String eventType;

    public VisitEventPayload() {}

    /**
     * eventId and sourceId come from the module and token, the same pair CompositeKey2.fromEvent
     * uses. location is always wrapped, while place stays null unless the record has a context.
     */
    public VisitEventPayload(@NonNull DeviceRecord2 entityToPayload) {
        eventId = entityToPayload.getModule();
        eventType = entityToPayload.getAppId();
        timestamp = entityToPayload.getTimestamp();
        sourceId = entityToPayload.getToken();
        location = new DeviceRecord(entityToPayload.getOptions());
        if (entityToPayload.hasContext()) {
            place = new CollectedData(entityToPayload.getContext());
        }
        locationId = entityToPayload.getTraceId();
        sessionId = entityToPayload.getSource();
        duration = entityToPayload.getElapsed();
        accuracy = entityToPayload.getDescription();
        source = entityToPayload.getReason();
        visitCount = entityToPayload.getExpiry();
    }

    @Override
    public JSONObject toJson() throws SerializationException {
        return JsonMapping.toJson(this);
    }

    @Override
    public void fromJson(JSONObject jsonObject) throws SerializationException {
        JsonMapping.fromJson(this, jsonObject);
    }

    public VisitEventPayload(@NonNull JSONObject jsonObject) throws SerializationException {
        this();
        // Runs fromJson on a fresh empty instance; mapping failures surface as
        // SerializationException.
        fromJson(jsonObject);
    }

    public Map<String, Serializable> toMap() {
        Map<String, Serializable> fieldMap = new HashMap<>();
        // timestamp is a primitive, so it is always present; the nullable fields go through
        // putIfNotNull.
        fieldMap.put(EncryptedStringKeys.DEVICE_STATE_PREFS_NAME, timestamp);
        MapUtils.putIfNotNull(fieldMap, EncryptedStringKeys.PUSH_NOTIFICATIONS_FLAG_KEY, visitCount);
        MapUtils.putIfNotNull(fieldMap, EncryptedStringKeys.USER_CONSENT_KEY, eventId);
        MapUtils.putIfNotNull(fieldMap, EncryptedStringKeys.CONFIG_PREFS_NAME, eventType);
        MapUtils.putIfNotNull(fieldMap, EncryptedStringKeys.PRIVACY_KEY, sourceId);
        MapUtils.putIfNotNull(fieldMap, EncryptedStringKeys.LAST_APP_OPEN_TIMESTAMP_KEY, sessionId);
        MapUtils.putIfNotNull(fieldMap, EncryptedStringKeys.EMPTY_STRING, locationId);
        MapUtils.putIfNotNull(fieldMap, EncryptedStringKeys.HEALTH_EVENT_SENT_KEY, duration);
        MapUtils.putIfNotNull(fieldMap, EncryptedStringKeys.PUSH_NAME_KEY, accuracy);
        MapUtils.putIfNotNull(fieldMap, EncryptedStringKeys.PUSH_TOKEN_KEY, source);
        // place is nested as its own HashMap so the stored value is Serializable; location is left
        // out of the map.
        if (place != null) {
            fieldMap.put(EncryptedStringKeys.CONSENT_TYPES_KEY, new HashMap<>(place.toMap()));
        }
        return fieldMap;
    }

}
