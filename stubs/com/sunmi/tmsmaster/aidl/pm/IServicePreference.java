// Stands in for the device-management service's IServicePreference interface (no such service off the device).
package com.sunmi.tmsmaster.aidl.pm;

import android.os.IInterface;

public interface IServicePreference extends IInterface {
}
