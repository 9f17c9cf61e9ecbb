package com.alvotia.core;

import androidx.annotation.Nullable;

public interface ValueCallback2 {

    /**
     * Callback for receiving a value.
     * @param value the value received.
     */
    public abstract void onValue(@Nullable Long value);
}
