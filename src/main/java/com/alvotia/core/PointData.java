package com.alvotia.core;

import androidx.annotation.NonNull;

import org.json.JSONObject;

public class PointData implements JsonSerializable {
    public int first;
    public int second;

    public PointData() {}

    public PointData(@NonNull IntPair2 pFoo) {
        first = pFoo.getFirst();
        second = pFoo.getSecond();
    }

    public PointData(JSONObject jsonObject) throws SerializationException {
        this();
        fromJson(jsonObject);
    }

    /**
     * Converts the current object to a JSON object.
     *
     * @return The JSON representation of the object.
     */
    @Override
    public JSONObject toJson() throws SerializationException {
        return JsonMapper.toJson(this);
    }

    /**
     * Updates the current object with values from a JSON object.
     *
     * @param jsonObject The JSON object to retrieve values from.
     */
    @Override
    public void fromJson(JSONObject jsonObject) throws SerializationException {
        JsonMapper.fromJson(this, jsonObject);
    }

    public IntPair2 toPoint() {
        return new IntPair2(first, second);
    }
}
