// Stands in for the device-management service's IDeviceManager interface (no such service off the device).
package com.sunmi.tmsmaster.aidl.devicemanager;

import android.os.IInterface;

public interface IDeviceManager extends IInterface {
}
