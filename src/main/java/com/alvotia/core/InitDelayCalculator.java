package com.alvotia.core;

import android.os.Build;
import android.os.Process;
import android.os.SystemClock;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Measures, once per process, how long after the process start the host first called Alvotia.init.
 */
public class InitDelayCalculator {
    private static final AtomicReference<InitDelayCalculator> INSTANCE = new AtomicReference<>();

    private final AtomicReference<Long> delayMillis = new AtomicReference<>(null);

    public static InitDelayCalculator getInstance() {
        InitDelayCalculator current = INSTANCE.get();
        if (current == null) {
            INSTANCE.compareAndSet(null, new InitDelayCalculator());
            current = INSTANCE.get();
        }
        return current;
    }

    public void calculate() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            delayMillis.compareAndSet(null, SystemClock.elapsedRealtime() - Process.getStartElapsedRealtime());
        }
    }
}
