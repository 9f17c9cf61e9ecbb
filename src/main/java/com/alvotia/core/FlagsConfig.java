/*
 * Converts a Status to and from its JSON and map forms through three boolean flags: enabled
 * records whether the state is known, primary whether it is active, and secondary the status's own
 * enabled flag. Private constructors fill the flags from a Status or from JSON through
 * BooleanFlagsJson, and the static helpers build a temporary instance and convert it. An unknown
 * state travels as enabled false and comes back as state -1.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class FlagsConfig implements JsonSerializable {
    public boolean enabled;
    public boolean primary;
    public boolean secondary;

    public FlagsConfig() {
    }

    private FlagsConfig(@NonNull JSONObject json) throws SerializationException {
        this();
        this.fromJson(json);
    }

    private Map<String, Serializable> toMap() {
        HashMap<String, Serializable> map = new HashMap<>();
        // An unknown state gives an empty map, so secondary is dropped as well; for example, an
        // unknown status with secondary true maps to nothing.
        if (this.enabled) {
            map.put(PrefKeys3.KEY_TWO, this.primary);
            map.put(PrefKeys3.KEY_THREE, this.secondary);
        }

        return map;
    }

    private Status toModel() {
        // -1 marks an unknown state, otherwise 1 or 0
        Integer state = -1;
        // Example: enabled true with primary false gives 0; enabled false gives -1 whatever
        // primary holds.
        if (this.enabled) {
            state = this.primary ? 1 : 0;
        }

        // secondary is passed through even when the state is unknown, unlike in toMap.
        return new Status(state, this.secondary);
    }

    public static Map<String, Serializable> toMap(@NonNull Status status) {
        return (new FlagsConfig(status)).toMap();
    }

    public static JSONObject encode(@NonNull Status status) throws SerializationException {
        return (new FlagsConfig(status)).toJson();
    }

    public static Status decode(JSONObject json) throws SerializationException {
        return (new FlagsConfig(json)).toModel();
    }

    private FlagsConfig(@NonNull Status status) {
        this.enabled = status.isKnown();
        this.primary = status.isActive();
        this.secondary = status.isEnabled();
    }

    @Override
    public void fromJson(JSONObject jsonObject) throws SerializationException {
        BooleanFlagsJson.fromJson(this, jsonObject);
    }

    @Override
    public JSONObject toJson() throws SerializationException {
        return BooleanFlagsJson.toJson(this);
    }
}
