package com.alvotia.core;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class DeviceSection implements JsonSerializable {

    public DeviceSection() {}

    public Collection<EventRecord> events;
    public long timestamp;
    public Boolean enabled;

    @Override
    public JSONObject toJson() throws SerializationException {
        return RequestJsonCodec.toJson(this);
    }

    public DeviceSection(@NonNull JSONObject json) throws SerializationException {
        this();
        fromJson(json);
    }

    /**
     * timestamp is always written and enabled only when non-null. The events key appears only when
     * events is non-null: an empty collection gives an empty list, null gives no key.
     */
    public Map<String, Serializable> toMap() {
        Map<String, Serializable> map = new HashMap<>();
        map.put(Tokens.TOKEN_B, timestamp);
        MapUtils.putIfNotNull(map, Tokens.TOKEN_C, enabled);
        if (events != null) {
            ArrayList<Map<String, Serializable>> evts = new ArrayList<>(events.size());
            for (EventRecord event : events) {
                evts.add(event.toMap());
            }
            map.put(Tokens.TOKEN_A, evts);
        }
        return map;
    }

    public ConsentRecord toProto() {
        // This also replaces a null events field on this object with an empty list, so the call
        // has a side effect.
        if (events == null) events = new ArrayList<>();
        ArrayList<WifiScanInfo2> configs = new ArrayList<>();
        for (EventRecord event : events) {
            configs.add(event.toConfig());
        }
        return new ConsentRecord.Builder()
                .setItems(configs)
                .setTimestamp(timestamp)
                .setFlag(enabled)
                .build();
    }

    public DeviceSection(@NonNull ConsentRecord consent) {
        events = new ArrayList<>();
        for (WifiScanInfo2 configItem : consent.getItems()) {
            // Null items are skipped, so the result may hold fewer events than the record.
            if (configItem != null) events.add(new EventRecord(configItem));
        }
        timestamp = consent.getTimestamp();
        enabled = consent.getFlag();
    }

    @Override
    public void fromJson(JSONObject json) throws SerializationException {
        RequestJsonCodec.fromJson(this, json);
    }
}
