/*
 * Persistable form of a string-keyed OrderedSample map: values are wrapped as MeasurementRecord
 * under the same keys, turned back into samples by toMap, and read or written as JSON through
 * EntriesJsonMapper.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class EntryMap implements JsonSerializable {
    public HashMap<String, MeasurementRecord> entries;

    public EntryMap() {
    }

    // 把自身的 entries 转成 JSONObject 返回
    @Override
    public JSONObject toJson() throws SerializationException {
        return EntriesJsonMapper.toJson(this);
    }

    // 把 HashMap<String, MeasurementRecord> 转成 Map<String, OrderedSample>
    public Map<String, OrderedSample> toMap() {
        Map<String, OrderedSample> map = new HashMap<>();
        // entries stays null after the no-arg constructor until fromJson fills it, and in that
        // case toMap returns an empty map.
        if (this.entries != null) {
            for (Map.Entry<String, MeasurementRecord> entry : this.entries.entrySet()) {
                map.put(entry.getKey(), entry.getValue().toMeasurement());
            }
        }
        return map;
    }

    // 从外部已有的 Map<String, OrderedSample> 构造
    public EntryMap(Map<String, OrderedSample> map) {
        this.entries = new HashMap<>();
        for (Map.Entry<String, OrderedSample> entry : map.entrySet()) {
            this.entries.put(entry.getKey(), new MeasurementRecord(entry.getValue()));
        }
    }

    // 从 JSON 解析
    @Override
    public void fromJson(JSONObject json) throws SerializationException {
        EntriesJsonMapper.fromJson(this, json);
    }

    /**
     * Starts from the empty state so that fromJson sets entries from the parsed object.
     */
    public EntryMap(@NonNull JSONObject json) throws SerializationException {
        this();
        fromJson(json);
    }
}
