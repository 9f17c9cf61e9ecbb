package com.alvotia;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

public class EventProperties {
    private final Map<String, String> properties;

    public EventProperties(@NonNull Map<String, String> properties) {
        this.properties = new HashMap<>(properties);
    }

    public Map<String, String> toMap() {
        return new HashMap<>(properties);
    }
}
