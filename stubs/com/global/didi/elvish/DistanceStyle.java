// Stands in for the i18n SDK's DistanceStyle: unit of a formatted distance.
package com.global.didi.elvish;

public enum DistanceStyle {
    AUTO(0), KILOMETER(1), MILE(2);

    private final int value;

    DistanceStyle(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
