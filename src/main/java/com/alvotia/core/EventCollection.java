/*
 * Serializable form of an EventBatch2: a collection of ConfigData items plus a timestamp. It
 * converts to and from JSON through EventJsonCodec2, back to an EventBatch2 snapshot, and to a map
 * of Serializable values. The EventBatch2 constructor wraps each non-null SignalRecord in
 * ConfigData, and toSnapshot turns each item back with toConfig.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class EventCollection
        implements JsonSerializable {
    public Collection<ConfigData> items;
    public long timestamp;

    public EventCollection() {
        // do nothing
    }

    @Override
    public void fromJson(final JSONObject json)
            throws SerializationException {
        EventJsonCodec2.fromJson(this, json);
    }

    @Override
    public JSONObject toJson()
            throws SerializationException {
        return EventJsonCodec2.toJson(this);
    }

    public EventBatch2 toSnapshot() {
        // A null items collection is replaced with an empty list, so this call also changes the
        // object and then yields an empty batch.
        if (items == null) {
            items = new ArrayList<>();
        }
        final List<SignalRecord> batch = new ArrayList<>();
        for (final ConfigData item : items) {
            batch.add(item.toConfig());
        }
        return new EventBatch2(batch, timestamp);
    }

    public Map<String, Serializable> toMap() {
        final Map<String, Serializable> change = new HashMap<>();
        // The timestamp is always stored, but the item list is added only when items is non-null,
        // so a null list and an empty list produce different maps.
        change.put(EncryptedStringKeys.OBJECT_KEY, timestamp);
        if (items != null) {
            final ArrayList<Map<String, Serializable>> batchEntries = new ArrayList<>(items.size());
            for (final ConfigData item : items) {
                batchEntries.add(item.toMap());
            }
            change.put(EncryptedStringKeys.PUSH_PROVIDER_KEY, batchEntries);
        }
        return change;
    }

    public EventCollection(@NonNull final EventBatch2 batch) {
        this();
        this.items = new ArrayList<>();
        for (SignalRecord next : batch.getBatch()) {
            if (next != null) {
                this.items.add(new ConfigData(next));
            }
        }
        this.timestamp = batch.getTimestamp();
    }

    public EventCollection(@NonNull final JSONObject json)
            throws SerializationException {
        this();
        fromJson(json);
    }
}
