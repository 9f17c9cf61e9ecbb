/*
 * Business types the SDK can register under; each carries the fixed integer that
 * preheatChargingScene sends as the bizType field.
 */
package com.didi.security.external;

import androidx.annotation.Keep;

@Keep
public enum WSGRiskDeviceprintGlobalBizType {
    PASSENGER99(1),
    DRIVER99(2),
    FOODB(3),
    PASSENGER_GLOBAL(4),
    DRIVER_GLOBAL(5),
    FOODC_GLOBAL(6),
    FOODD_GLOBAL(7),
    FOODB_GLOBAL(8);

    private final int value;

    WSGRiskDeviceprintGlobalBizType(int v) {
        value = v;
    }

    public int getValue() {
        return this.value;
    }
}
