package com.didi.foundation.sdk.mlocale;

/**
 * Time-of-day part of a formatted time.
 */
public enum TimeStyle {
    NONE(0), TIME_HH_MM(1);

    public final int value;

    TimeStyle(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
