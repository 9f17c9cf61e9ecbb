/*
 * Holds a map of string keys to SyncRecord values that converts to and from SequencedEntry maps
 * and JSON, with the JSON work delegated to PayloadJson. The no-arg constructor leaves entries
 * null, so it is filled only through fromJson or the map constructor.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ConfigMap implements JsonSerializable {
    
    public ConfigMap() {}

    /**
     * Builds a fresh map on each call, converting every record back with toModel; a null entries
     * field yields an empty map rather than null.
     */
    public Map<String, SequencedEntry> toMap() {
        Map<String, SequencedEntry> mapCopy = new HashMap<>();
        if (entries != null) {
            for (Map.Entry<String, SyncRecord> entry : entries.entrySet()) {
                mapCopy.put(entry.getKey(), entry.getValue().toModel());
            }
        }
        return mapCopy;
    }

    public ConfigMap(@NonNull final Map<String, SequencedEntry> parsedEvents) {
        super();
        this.entries = new HashMap<>();
        for (Map.Entry<String, SequencedEntry> item : parsedEvents.entrySet()) {
            this.entries.put(item.getKey(), new SyncRecord(item.getValue()));
        }
    }

    @Override
    public void fromJson(final JSONObject jsonObject) throws SerializationException {
        PayloadJson.fromJson(this, jsonObject);
    }

    public ConfigMap(@NonNull final JSONObject json) throws SerializationException {
        this();
        fromJson(json);
    }

    public HashMap<String, SyncRecord> entries;

    @Override
    public JSONObject toJson() throws SerializationException {
        return PayloadJson.toJson(this);
    }
}
