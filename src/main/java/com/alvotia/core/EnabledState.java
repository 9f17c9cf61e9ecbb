/*
 * A process-wide on/off switch kept in a static AtomicBoolean. It starts as true and can be read
 * or set from any thread without locking.
 */
package com.alvotia.core;

import java.util.concurrent.atomic.AtomicBoolean;

public class EnabledState {
    private static final AtomicBoolean enabled = new AtomicBoolean(true);

    public static void setEnabled(boolean value) {
        enabled.set(value);
    }

    public static boolean isEnabled() {
        return enabled.get();
    }
}
