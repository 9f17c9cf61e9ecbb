/*
 * GET and POST request kinds, each carrying an integer code (1 and 2) that fromValue maps back to
 * the constant.
 */
package com.didi.flutter.uni_network.net;

import androidx.annotation.NonNull;

public enum RequestType {

    REQUEST_TYPE_GET(1),
    REQUEST_TYPE_POST(2);

    private int mIntValue;

    RequestType(int intValue) {
        mIntValue = intValue;
    }

    public static RequestType[] allTypes() {
        return new RequestType[]{REQUEST_TYPE_GET, REQUEST_TYPE_POST};
    }

    public static RequestType getDefault() {
        return REQUEST_TYPE_POST;
    }

    @NonNull
    public static RequestType fromValue(int value) {
        for (RequestType type : RequestType.values()) {
            if (value == type.getValue()) {
                return type;
            }
        }
        return getDefault();
    }

    public int getValue() {
        return mIntValue;
    }
}
