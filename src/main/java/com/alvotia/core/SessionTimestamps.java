/*
 * Process-wide holder of a session start time and end time, each of which the setters fill only
 * once.
 */
package com.alvotia.core;

import java.util.concurrent.atomic.AtomicReference;

public class SessionTimestamps {

    private static final AtomicReference<SessionTimestamps> instance =
            new AtomicReference<>();

    public AtomicReference<Long> start = new AtomicReference<>(null);
    public AtomicReference<Long> end = new AtomicReference<>(null);

    private SessionTimestamps() {}

    public static SessionTimestamps getInstance() {
        SessionTimestamps current = instance.get();
        if (current == null) {
            // If two threads race here, compareAndSet installs only one instance and both return
            // that one; the losing thread's object is discarded.
            instance.compareAndSet(null, new SessionTimestamps());
            current = instance.get();
        }
        return current;
    }

    public Long getStart() {
        return start.get();
    }

    public Long getEnd() {
        return end.get();
    }

    public void setEnd(Long timestamp) {
        // Only the first non-null value takes effect, and later calls are ignored while end is
        // set. Passing null leaves end null.
        end.compareAndSet(null, timestamp);
    }

    public void setStart(Long timestamp) {
        // Same first-write-wins rule as setEnd.
        start.compareAndSet(null, timestamp);
    }
}
