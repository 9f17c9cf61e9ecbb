package com.alvotia.core;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class SessionInfo {
    private final String id;
    private final int type;
    private final String label;
    private final String value;
    private final Integer minVersion;
    private final Integer maxVersion;

    public SessionInfo(@NonNull SignalRecord record) {
        id = record.getId();
        type = record.getType();
        label = record.getLabel();
        value = record.getValue();
        minVersion = record.getMinVersion();
        maxVersion = record.getMaxVersion();
    }

    public Map<String, Serializable> toMap() {
        Map<String, Serializable> data = new HashMap<>();

        MapUtils.putIfNotNull(data, Keys.idKey, id);
        data.put(Keys.typeKey, type);
        MapUtils.putIfNotNull(data, EncryptedStringKeys.LABEL_KEY, label);
        MapUtils.putIfNotNull(data, EncryptedStringKeys.VALUE_KEY, value);
        MapUtils.putIfNotNull(data, EncryptedStringKeys.MIN_VERSION_KEY, minVersion);
        MapUtils.putIfNotNull(data, EncryptedStringKeys.MAX_VERSION_KEY, maxVersion);

        return data;
    }
}
