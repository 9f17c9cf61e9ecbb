/*
 * Mutable width and height pair that converts to and from JSON through a shared pair codec, and to
 * and from an integer range.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

import org.json.JSONObject;

/**
 * Bidimensional dimensions
 */
public class Dimensions implements JsonSerializable {

    public int width;
    public int height;

    public Dimensions() {
    }

    public Dimensions(JSONObject jsonObject) throws SerializationException {
        this();
        fromJson(jsonObject);
    }

    /**
     * The range's minimum becomes width and its maximum height; toDimensions reverses this, so a
     * 3..7 range round-trips as width 3, height 7.
     */
    public Dimensions(@NonNull IntRange2 dimensions) {
        this.width = dimensions.getMin();
        this.height = dimensions.getMax();
    }

    @Override
    public JSONObject toJson() throws SerializationException {
        return PairJsonCodec.toJson(this);
    }

    @Override
    public void fromJson(JSONObject jsonObject) throws SerializationException {
        PairJsonCodec.fromJson(this, jsonObject);
    }

    public IntRange2 toDimensions() {
        return IntRange2.of(width, height);
    }
}
