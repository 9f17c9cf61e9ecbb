/*
 * Carries one configuration record as six public fields and converts it between a SignalRecord, a
 * JSONObject and a flat property map. JSON reading and writing go through ConfigDataJson. The
 * SignalRecord constructor and toConfig copy the same six fields in opposite directions, so a
 * record passed through both keeps its values.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ConfigData implements JsonSerializable {
    public String name;
    public int version;
    public String url;
    public String token;
    public Integer timeout;
    public Integer retries;

    /**
     * The record's id becomes name, its type becomes version, its label becomes url, its value
     * becomes token, and its min and max versions become timeout and retries.
     */
    public ConfigData(@NonNull SignalRecord model) {
        name = model.getId();
        version = model.getType();
        url = model.getLabel();
        token = model.getValue();
        timeout = model.getMinVersion();
        retries = model.getMaxVersion();
    }

    /**
     * Starts from the empty constructor so every field has its default before fromJson overwrites
     * it. Any parse failure surfaces as SerializationException.
     */
    public ConfigData(@NonNull JSONObject model) throws SerializationException {
        this();
        fromJson(model);
    }

    public ConfigData() {}

    @Override
    public void fromJson(JSONObject model) throws SerializationException {
        ConfigDataJson.fromJson(this, model);
    }

    @Override
    public JSONObject toJson() throws SerializationException {
        return ConfigDataJson.toJson(this);
    }

    public SignalRecord toConfig() {
        return new SignalRecord.SignalRecordBuilder()
                .setId(name)
                .setType(version)
                .setLabel(url)
                .setValue(token)
                .setMinVersion(timeout)
                .setMaxVersion(retries)
                .build();

    }

    public Map<String, Serializable> toMap() {
        Map<String, Serializable> props = new HashMap<>();

        // version is a primitive int, so it is always put. The other five fields go through
        // MapUtils.putIfNotNull.
        props.put(EncryptedStringKeys.VERSION_KEY, this.version);

        MapUtils.putIfNotNull(props, EncryptedStringKeys.NAME_KEY, this.name);
        MapUtils.putIfNotNull(props, EncryptedStringKeys.URL_KEY, this.url);
        MapUtils.putIfNotNull(props, EncryptedStringKeys.TOKEN_KEY, this.token);
        MapUtils.putIfNotNull(props, EncryptedStringKeys.TIMEOUT_KEY, this.timeout);
        MapUtils.putIfNotNull(props, EncryptedStringKeys.RETRIES_KEY, this.retries);

        return props;
    }
}
