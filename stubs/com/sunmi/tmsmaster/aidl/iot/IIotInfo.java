// Stands in for the device-management service's IIotInfo interface (no such service off the device).
package com.sunmi.tmsmaster.aidl.iot;

import android.os.IInterface;

public interface IIotInfo extends IInterface {
}
