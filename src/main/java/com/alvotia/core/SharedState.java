package com.alvotia.core;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public class SharedState {
    public static AtomicReference<SharedState> instanceRef = new AtomicReference<>();
    public static AtomicBoolean flag = new AtomicBoolean(false);

    public static SharedState getInstance() {
        SharedState current = instanceRef.get();
        if (current == null) {
            instanceRef.compareAndSet(null, new SharedState());
            current = instanceRef.get();
        }
        return current;
    }

    public boolean isFlagSet() {
        return flag.get();
    }

    public void setFlag(boolean value) {
        flag.set(value);
    }
}
