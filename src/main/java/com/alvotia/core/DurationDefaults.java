package com.alvotia.core;

import android.os.SystemClock;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The elapsed-realtime value a record takes when its builder leaves it unset.
 */
public class DurationDefaults {

    private static final AtomicReference<DurationDefaults> instance = new AtomicReference<>();

    private DurationDefaults() {}

    public static DurationDefaults getInstance() {
        DurationDefaults current = instance.get();
        if (current == null) {
            instance.compareAndSet(null, new DurationDefaults());
            current = instance.get();
        }
        return current;
    }

    public Long getDuration() {
        return SystemClock.elapsedRealtime();
    }
}
