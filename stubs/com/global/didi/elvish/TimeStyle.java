// Stands in for the i18n SDK's TimeStyle: time part of a formatted time.
package com.global.didi.elvish;

public enum TimeStyle {
    NONE(0), TIME_HH_MM(1);

    private final int value;

    TimeStyle(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
