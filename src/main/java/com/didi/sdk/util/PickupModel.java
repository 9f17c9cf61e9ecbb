package com.didi.sdk.util;

import device.DeviceUtil;

/**
 * The device ids the app reports about itself.
 */
public class PickupModel {

    public static String getDidiSUUID() {
        return DeviceUtil.getSuuid();
    }
}
