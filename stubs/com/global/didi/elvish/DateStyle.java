// Stands in for the i18n SDK's DateStyle: date part of a formatted time.
package com.global.didi.elvish;

public enum DateStyle {
    NONE(0), DATE_DD_MM_YYYY(1), DATE_DD_MTH(2);

    private final int value;

    DateStyle(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
