package com.alvotia.core;

/**
 * Told when a watched state turns on or off.
 */
public interface BooleanListener {
    void onChanged(boolean newValue);
}
