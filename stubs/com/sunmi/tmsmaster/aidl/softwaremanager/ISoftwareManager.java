// Stands in for the device-management service's ISoftwareManager interface (no such service off the device).
package com.sunmi.tmsmaster.aidl.softwaremanager;

import android.os.IInterface;

public interface ISoftwareManager extends IInterface {
}
