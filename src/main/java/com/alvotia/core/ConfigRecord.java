/*
 * Holds a mutable name and value that can be turned into a StringPair or a JSON object and rebuilt
 * from either; JSON mapping goes through SrJsonMapper in both directions.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

import org.json.JSONObject;

public class ConfigRecord implements JsonSerializable {
    public String name;
    public String value;

    @Override
    public JSONObject toJson() throws SerializationException {
        return SrJsonMapper.toJson(this);
    }

    public StringPair toRecord() {
        return new StringPair(name, value);
    }

    public ConfigRecord(@NonNull StringPair record) {
        this.name = record.getFirst();
        this.value = record.getSecond();
    }

    @Override
    public void fromJson(JSONObject json) throws SerializationException {
        SrJsonMapper.fromJson(this, json);
    }

    public ConfigRecord() {
    }

    public ConfigRecord(@NonNull JSONObject json) throws SerializationException {
        // Runs the empty constructor first, then fills the fields from the JSON; a
        // SerializationException propagates, so the caller never receives a partly filled object.
        this();
        fromJson(json);
    }
}
