/*
 * Implements DeviceInfo by passing getImei to SystemUtil.getIMEI and getDeviceId to
 * DeviceUtil.getDeviceId, returning their values unchanged.
 */
package com.didi.foundation.sdk.service;

import com.didi.sdk.util.SystemUtil;

import device.DeviceUtil;
import spi.ServiceProvider;

@ServiceProvider(DeviceInfo.class)
public class DeviceInfoImpl implements DeviceInfo {

    @Override
    public String getImei() {
        return SystemUtil.getIMEI();
    }

    @Override
    public String getDeviceId() {
        return DeviceUtil.getDeviceId();
    }
}
