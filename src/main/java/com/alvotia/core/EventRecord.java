package com.alvotia.core;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class EventRecord implements JsonSerializable {

    public String key;
    public String value;
    public int count;
    public int level;
    public boolean enabled;
    public boolean active;
    public Long timestampMillis;
    public String label;
    public String source;
    public Boolean flagged;

    public EventRecord() {
    }

    public EventRecord(@NonNull WifiScanInfo2 config) {
        key = config.getBssid();
        value = config.getSsid();
        count = config.getFrequency();
        level = config.getLevel();
        enabled = config.isSecure();
        active = config.isPasspoint();
        timestampMillis = config.getTimestamp();
        label = config.getCapabilities();
        source = config.getVenueName();
        flagged = config.getIs80211mcResponder();
    }

    public WifiScanInfo2 toConfig() {
        return new WifiScanInfo2.Builder()
                .setBssid(key)
                .setSsid(value)
                .setFrequency(count)
                .setLevel(level)
                .setSelected(enabled)
                .setSecure(active)
                .setTimestamp(timestampMillis)
                .setVenueName(label)
                .setChannelWidth(source)
                .setIs80211mcResponder(flagged)
                .build();
    }

    public EventRecord(@NonNull JSONObject json) throws SerializationException {
        this();
        fromJson(json);
    }

    @Override
    public void fromJson(JSONObject json) throws SerializationException {
        JsonCodec.fromJson(this, json);
    }

    @Override
    public JSONObject toJson() throws SerializationException {
        return JsonCodec.toJson(this);
    }

    public Map<String, Serializable> toMap() {
        Map<String, Serializable> map = new HashMap<>();
        map.put(JsonConfigKeys.timestampKey, count);
        map.put(JsonConfigKeys.intervalKey, level);
        map.put(JsonConfigKeys.retryKey, enabled);
        map.put(JsonConfigKeys.sessionKey, active);
        MapUtils.putIfNotNull(map, JsonConfigKeys.versionKey, key);
        MapUtils.putIfNotNull(map, JsonConfigKeys.enabledKey, value);
        MapUtils.putIfNotNull(map, JsonConfigKeys.endpointKey, timestampMillis);
        MapUtils.putIfNotNull(map, JsonConfigKeys.tokenKey, label);
        MapUtils.putIfNotNull(map, JsonConfigKeys.nameKey, source);
        MapUtils.putIfNotNull(map, JsonConfigKeys.lastFetchKey, flagged);
        return map;
    }
}
