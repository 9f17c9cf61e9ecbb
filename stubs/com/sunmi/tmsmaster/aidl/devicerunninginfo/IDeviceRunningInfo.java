// Stands in for the device-management service's IDeviceRunningInfo interface (no such service off the device).
package com.sunmi.tmsmaster.aidl.devicerunninginfo;

import android.os.IInterface;

public interface IDeviceRunningInfo extends IInterface {
}
