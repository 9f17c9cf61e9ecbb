// Stands in for the device-management service's ISystemUIManager interface (no such service off the device).
package com.sunmi.tmsmaster.aidl.systemuimanager;

import android.os.IInterface;

public interface ISystemUIManager extends IInterface {
}
