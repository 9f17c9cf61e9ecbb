// Stands in for the device-management service's ISystemManager interface (no such service off the device).
package com.sunmi.tmsmaster.aidl.systemmanager;

import android.os.IInterface;

public interface ISystemManager extends IInterface {
}
