package com.alvotia.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Mutable, JSON-serializable form of SignalRecord4.
 */
public class SerializableEvent implements JsonSerializable {
    private static final String labelKey = CryptoHelper.decryptToString(new byte[]{});
    private static final String tokenKey = CryptoHelper.decryptToString(new byte[]{});
    private static final String categoryKey = CryptoHelper.decryptToString(new byte[]{});
    private static final String priorityKey = CryptoHelper.decryptToString(new byte[]{});
    private static final String timestampKey = CryptoHelper.decryptToString(new byte[]{});
    private static final String descriptionKey = CryptoHelper.decryptToString(new byte[]{});
    private static final String enabledKey = CryptoHelper.decryptToString(new byte[]{});
    private static final String tagsKey = CryptoHelper.decryptToString(new byte[]{});
    private static final String sizeKey = CryptoHelper.decryptToString(new byte[]{});

    public String ownerName;
    public String ownerId;
    public String eventType;
    public Integer count;
    public Long timestamp;
    public String sessionId;
    public Boolean enabled;
    public List<String> tags;
    public Long durationMs;

    public SerializableEvent() {
    }

    public SerializableEvent(@NonNull SignalRecord4 record) {
        ownerName = record.getLabel();
        ownerId = record.getToken();
        eventType = record.getCategory();
        count = record.getPriority();
        timestamp = record.getTimestamp();
        sessionId = record.getDescription();
        enabled = record.getEnabled();
        tags = record.getTags();
        durationMs = record.getExpiresAt();
    }

    public SignalRecord4 toRecord() {
        return new SignalRecord4.Builder()
                .setLabel(ownerName)
                .setToken(ownerId)
                .setCategory(eventType)
                .setPriority(count)
                .setTimestamp(timestamp)
                .setDescription(sessionId)
                .setEnabled(enabled)
                .setTags(tags)
                .setExpiresAt(durationMs)
                .build();
    }

    @Nullable
    public static ArrayList<Map<String, Serializable>> toMapList2(@Nullable List<SignalRecord4> records) {
        ArrayList<Map<String, Serializable>> mapList = null;
        if (records != null) {
            mapList = new ArrayList<>();
            for (SignalRecord4 record : records) {
                mapList.add(toMap(record));
            }
        }
        return mapList;
    }

    @Nullable
    public static Map<String, Serializable> toMap(@Nullable SignalRecord4 record) {
        Map<String, Serializable> map = null;
        if (record != null) {
            map = new HashMap<>();
            map.put(labelKey, record.getLabel());
            map.put(tokenKey, record.getToken());
            map.put(categoryKey, record.getCategory());
            map.put(priorityKey, record.getPriority());
            map.put(timestampKey, record.getTimestamp());
            map.put(descriptionKey, record.getDescription());
            map.put(enabledKey, record.getEnabled());
            map.put(tagsKey, record.getTags() != null ? new ArrayList<>(record.getTags()) : null);
            map.put(sizeKey, record.getExpiresAt());
        }
        return map;
    }

    @Override
    public JSONObject toJson() throws SerializationException {
        return SerializableEventJson.toJson(this);
    }

    @Override
    public void fromJson(JSONObject json) throws SerializationException {
        SerializableEventJson.fromJson(this, json);
    }
}
