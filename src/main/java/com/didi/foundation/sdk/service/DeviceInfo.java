/*
 * Service contract returning the device's IMEI and device id as strings.
 */
package com.didi.foundation.sdk.service;

import spi.ServiceApi;

@ServiceApi
public interface DeviceInfo {
    String getImei();
    String getDeviceId();
}
