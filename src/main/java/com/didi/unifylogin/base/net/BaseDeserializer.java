package com.didi.unifylogin.base.net;

import com.didichuxing.foundation.io.AbstractDeserializer;

/**
 * Reads a passport response body into its type. lastError keeps what the last body that could not
 * be read left to report.
 */
public abstract class BaseDeserializer<T> extends AbstractDeserializer<T> {
    public static String lastError;

    public BaseDeserializer(Class<T> type) {
        super(type);
    }
}
