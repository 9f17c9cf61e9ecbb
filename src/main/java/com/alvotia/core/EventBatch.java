/*
 * A batch of CellInfo2 events with one timestamp. It converts to and from JSON through
 * TrackingListJson, to a Serializable map, and to and from TimedItems that hold CellInfoSnapshot
 * objects.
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

public class EventBatch implements JsonSerializable {
    public Collection<CellInfo2> events;
    public long timestamp;

    public EventBatch() {}

    public EventBatch(@NonNull JSONObject jsonObject) throws SerializationException {
        this();
        fromJson(jsonObject);
    }

    @Override
    public JSONObject toJson() throws SerializationException {
        return TrackingListJson.toJson(this);
    }

    @Override
    public void fromJson(JSONObject jsonObject) throws SerializationException {
        TrackingListJson.fromJson(this, jsonObject);
    }

    public Map<String, Serializable> toMap() {
        Map<String, Serializable> map = new HashMap<>();

        // The timestamp is written even when events is null; the event list key appears only for a
        // non-null events, with each element converted by its own toMap.
        map.put(PrefKeys7.key8, this.timestamp);

        if (this.events != null) {
            ArrayList<Object> listMap = new ArrayList<>(this.events.size());

            for (CellInfo2 cellInfo : this.events) {
                listMap.add(cellInfo.toMap());
            }

            map.put(PrefKeys7.key7, listMap);
        }

        return map;
    }

    public TimedItems toRecord() {
        // Replaces a null events with an empty list, so this call changes the batch, and a batch
        // with no events yields an empty TimedItems.
        if (this.events == null) {
            this.events = new ArrayList<>();
        }

        List<CellInfoSnapshot> cellModels = new ArrayList<>();
        for (CellInfo2 event : this.events) {
            cellModels.add(event.toCellModel());
        }

        return new TimedItems(cellModels, this.timestamp);
    }

    public EventBatch(@NonNull TimedItems event) {
        this.events = new ArrayList<>();

        for (CellInfoSnapshot building : event.getItems()) {
            // Null snapshots are dropped, so the batch can be shorter than the source list.
            if (building != null) {
                this.events.add(new CellInfo2(building));
            }
        }

        this.timestamp = event.getTimestamp();
    }
}
