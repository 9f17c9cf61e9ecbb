// Stands in for the device-management service's IDeviceInfo interface (no such service off the device).
package com.sunmi.tmsmaster.aidl.deviceinfo;

import android.os.IInterface;

public interface IDeviceInfo extends IInterface {

    String getBrand();

    String getSerialNo();
}
