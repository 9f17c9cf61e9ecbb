package com.didi.sdk.logging.util;

/**
 * Supplies a value when the logger asks for it.
 */
public interface Supplier<T> {

    T get();
}
