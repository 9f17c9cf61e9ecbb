package com.didi.foundation.sdk.mlocale;

/**
 * Date part of a formatted time.
 */
public enum DateStyle {
    NONE(0), DATE_DD_MM_YYYY(1), DATE_DD_MTH(2);

    public final int value;

    DateStyle(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
