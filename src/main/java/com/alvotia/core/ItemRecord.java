/*
 * Holds a name, value and kind as a mutable JSON-serialisable record, and converts between it,
 * TrackingIdentity and key-value maps. The two map forms carry the same three values under
 * different key sets: toMap uses the first three keys and toPayloadMap the next three. The list
 * helpers apply these element by element. JSON reading and writing are delegated to
 * ItemRecordJson.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ItemRecord implements JsonSerializable {

    public String name;
    public String value;
    public String kind;

    public ItemRecord() { }

    /**
     * A null list gives null. A null element gives a null entry, since toPayloadMap returns null
     * for it. Order follows the input list.
     */
    @Nullable
    static public ArrayList<Map<String, Serializable>> toPayloadList(@Nullable List<TrackingIdentity> records) {
        ArrayList<Map<String, Serializable>> payloadList = null;

        if (records != null) {
            payloadList = new ArrayList<>();

            for (TrackingIdentity record : records) {
                payloadList.add(toPayloadMap(record));
            }
        }

        return payloadList;
    }

    @Nullable
    @Override
    public JSONObject toJson() throws SerializationException {
        return ItemRecordJson.toJson(this);
    }

    /**
     * Builds a TrackingIdentity from the current fields as they stand, nulls included.
     */
    public TrackingIdentity toRecord() {
        return new TrackingIdentity.Builder()
            .setName(name)
            .setValue(value)
            .setKind(kind)
            .build();
    }

    public ItemRecord(@NonNull TrackingIdentity record) {
        name = record.getName();
        value = record.getValue();
        kind = record.getKind();
    }

    /**
     * Same shape as toPayloadList, but each element goes through toMap.
     */
    @Nullable
    static public ArrayList<Map<String, Serializable>> toMapList(@Nullable List<TrackingIdentity> records) {
        ArrayList<Map<String, Serializable>> mapList = null;

        if (records != null) {
            mapList = new ArrayList<>();

            for (TrackingIdentity record : records) {
                mapList.add(toMap(record));
            }
        }

        return mapList;
    }

    /**
     * A null record gives null. Values are stored unchanged, so a null name, value or kind becomes
     * a null map value.
     */
    @Nullable
    static public Map<String, Serializable> toPayloadMap(@Nullable TrackingIdentity record) {
        Map<String, Serializable> payload = null;

        if (record != null) {
            payload = new HashMap<>();
            payload.put(EncryptedStringsA.FOURTH_KEY, record.getName());
            payload.put(EncryptedStringsA.FIFTH_KEY, record.getValue());
            payload.put(EncryptedStringsA.SIXTH_KEY, record.getKind());
        }

        return payload;
    }

    public ItemRecord(@NonNull JSONObject json) throws SerializationException {
        // Starts with null fields and then fills them from the JSON. Parse errors propagate as
        // SerializationException.
        this();
        fromJson(json);
    }

    /**
     * Uses the first key set; see toPayloadMap for the null cases.
     */
    @Nullable
    static public Map<String, Serializable> toMap(@Nullable TrackingIdentity record) {
        Map<String, Serializable> map = null;

        if (record != null) {
            map = new HashMap<>();
            map.put(EncryptedStringsA.FIRST_KEY, record.getName());
            map.put(EncryptedStringsA.SECOND_KEY, record.getValue());
            map.put(EncryptedStringsA.THIRD_KEY, record.getKind());
        }

        return map;
    }

    @Override
    public void fromJson(@NonNull JSONObject json) throws SerializationException {
        ItemRecordJson.fromJson(this, json);
    }
}
