package com.alvotia.core;

import androidx.annotation.NonNull;

import org.json.JSONObject;

public class IntPairState implements JsonSerializable {

    public int retryCount;
    public int retryDelay;

    public IntPairState() {
    }

    public IntPairState(@NonNull final IntPair intPair) {
        retryCount = intPair.getFirst();
        retryDelay = intPair.getSecond();
    }

    public IntPairState(@NonNull final JSONObject json) throws SerializationException {
        this();
        fromJson(json);
    }

    public IntPair toState() {
        return new IntPair(retryCount, retryDelay);
    }

    @Override
    public JSONObject toJson() throws SerializationException {
        return IntPairJson.toJson(this);
    }

    @Override
    public void fromJson(JSONObject json) throws SerializationException {
        IntPairJson.fromJson(this, json);
    }
}
