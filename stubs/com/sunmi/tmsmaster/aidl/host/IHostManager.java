// Stands in for the device-management service's IHostManager interface (no such service off the device).
package com.sunmi.tmsmaster.aidl.host;

import android.os.IInterface;

public interface IHostManager extends IInterface {
}
