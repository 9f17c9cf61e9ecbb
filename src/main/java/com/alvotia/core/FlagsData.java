/*
 * Converts SensorFlags to and from JSON and a property map through a private four-field
 * intermediate. Callers only reach the static entry points: toJson and toMap wrap a SensorFlags,
 * and fromJson2 parses JSON through ZetJsonCodec into a new instance, then builds a SensorFlags
 * from its fields.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class FlagsData implements JsonSerializable {
    public boolean enabled;
    public boolean active;
    public boolean visible;
    public int level;

    /**
     * isReady feeds enabled, isEnabled feeds active, isActive feeds visible, and getCode feeds
     * level.
     */
    private FlagsData(@NonNull SensorFlags model) {
        enabled = model.isReady();
        active = model.isEnabled();
        visible = model.isActive();
        level = model.getCode();
    }

    private FlagsData(@NonNull JSONObject model) throws SerializationException {
        this();
        fromJson(model);
    }

    public FlagsData() {}

    @Override
    public void fromJson(JSONObject model) throws SerializationException {
        ZetJsonCodec.fromJson(this, model);
    }

    @Override
    public JSONObject toJson() throws SerializationException {
        return ZetJsonCodec.toJson(this);
    }

    public static JSONObject toJson(@NonNull SensorFlags model) throws SerializationException {
        return (new FlagsData(model)).toJson();
    }

    private Map<String, Serializable> toMap() {
        Map<String, Serializable> props = new HashMap<>();

        props.put(LookupKeys2.ENABLED_KEY, this.enabled);
        props.put(LookupKeys2.ACTIVE_KEY, this.active);
        props.put(LookupKeys2.VISIBLE_KEY, this.visible);
        props.put(LookupKeys2.LEVEL_KEY, this.level);

        return props;
    }

    public static Map<String, Serializable> toMap(@NonNull SensorFlags model) {
        return new FlagsData(model).toMap();
    }

    /**
     * Arguments go in the order level, active, visible, enabled, which differs from the field
     * declaration order, so reordering them changes which flag lands in which SensorFlags slot.
     */
    private SensorFlags toData() {
        return new SensorFlags(level, active, visible, enabled);
    }

    public static SensorFlags fromJson2(JSONObject data) throws SerializationException {
        return new FlagsData(data).toData();
    }
}
