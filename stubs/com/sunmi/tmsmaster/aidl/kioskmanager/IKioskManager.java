// Stands in for the device-management service's IKioskManager interface (no such service off the device).
package com.sunmi.tmsmaster.aidl.kioskmanager;

import android.os.IInterface;

public interface IKioskManager extends IInterface {
}
