package com.alvotia.core;

import org.json.JSONObject;

public interface JsonSerializable {
    JSONObject toJson() throws SerializationException;

    void fromJson(JSONObject json) throws SerializationException;
}
