package com.alvotia.core;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class FlagsPayload implements JsonSerializable {

    public boolean firstFlag;
    public boolean secondFlag;

    public FlagsPayload() {
        super();
    }

    private FlagsPayload(@NonNull FlagPair flagPair) {
        super();

        firstFlag = flagPair.getFirst();
        secondFlag = flagPair.getSecond();
    }

    public static FlagPair parse(JSONObject json) throws SerializationException {
        return new FlagsPayload(json).toFlagPair();
    }

    public static Map<String, Serializable> toMap(@NonNull FlagPair flagPair) {
        return new FlagsPayload(flagPair).toMap();
    }

    private Map<String, Serializable> toMap() {
        Map<String, Serializable> map = new HashMap<>();

        map.put(StringKeys.keyFirst, firstFlag);
        map.put(StringKeys.keySecond, secondFlag);

        return map;
    }

    private FlagPair toFlagPair() {
        return new FlagPair(firstFlag, secondFlag);
    }

    public static JSONObject toJson(@NonNull FlagPair flagPair) throws SerializationException {
        return new FlagsPayload(flagPair).toJson();
    }

    @Override
    public JSONObject toJson() throws SerializationException {
        return JsonCodec6.toJson(this);
    }

    private FlagsPayload(@NonNull JSONObject json) throws SerializationException {
        this();
        fromJson(json);
    }

    @Override
    public void fromJson(JSONObject json) throws SerializationException {
        JsonCodec6.fromJson(this, json);
    }
}
