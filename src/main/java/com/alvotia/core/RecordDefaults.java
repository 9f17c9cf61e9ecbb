package com.alvotia.core;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Values a record takes when its builder leaves them unset: the current wall-clock time and a
 * fresh random id.
 */
public class RecordDefaults {

    private static final AtomicReference<RecordDefaults> instance = new AtomicReference<>();

    private RecordDefaults() {}

    public static RecordDefaults getInstance() {
        RecordDefaults current = instance.get();
        if (current == null) {
            instance.compareAndSet(null, new RecordDefaults());
            current = instance.get();
        }
        return current;
    }

    public long getTimestamp() {
        return System.currentTimeMillis();
    }

    public String getAppId() {
        return UUID.randomUUID().toString();
    }
}
