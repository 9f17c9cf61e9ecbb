package com.alvotia.core;

/**
 * Callback with no arguments or result; it signals completion only.
 */
public interface Updatable {
    void onComplete();
}
