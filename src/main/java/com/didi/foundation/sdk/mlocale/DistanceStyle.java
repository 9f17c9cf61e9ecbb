package com.didi.foundation.sdk.mlocale;

/**
 * Unit of a formatted distance; AUTO follows the locale.
 */
public enum DistanceStyle {
    AUTO(0), KILOMETER(1), MILE(2);

    public final int value;

    DistanceStyle(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
