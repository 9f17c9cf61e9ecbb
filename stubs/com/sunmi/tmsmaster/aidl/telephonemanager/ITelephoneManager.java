// Stands in for the device-management service's ITelephoneManager interface (no such service off the device).
package com.sunmi.tmsmaster.aidl.telephonemanager;

import android.os.IInterface;

public interface ITelephoneManager extends IInterface {
}
