/*
 * Mutable JSON-serializable mirror of a Reading. It can be filled from a JSONObject, from a
 * Reading, or field by field, and turned back into a Reading with toModel. Serialization in both
 * directions goes through MvSerializer using the public fields.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

import org.json.JSONObject;

public class JsonRecord implements JsonSerializable {
    public double confidence;
    public String label;
    public Integer code;

    public JsonRecord(@NonNull JSONObject json) throws SerializationException {
        // Calling the no-argument constructor first leaves the fields at their defaults before
        // fromJson fills them.
        this();
        fromJson(json);
    }

    public JsonRecord() {
    }

    public JsonRecord(@NonNull Reading reading) {
        this.label = reading.getLabel();
        this.confidence = reading.getAccuracy();
        this.code = reading.getLevel();
    }

    @Override // JsonSerializable
    public JSONObject toJson() throws SerializationException {
        return MvSerializer.toJson(this);
    }

    @Override // JsonSerializable
    public void fromJson(JSONObject json) throws SerializationException {
        MvSerializer.fromJson(this, json);
    }

    public Reading toModel() {
        return new Reading.Builder().
                setLabel(label).
                setLevel(code).
                setAccuracy(confidence).
                build();
    }
}
