// Stands in for the device-management service's INetworkManager interface (no such service off the device).
package com.sunmi.tmsmaster.aidl.networkmanager;

import android.os.IInterface;

public interface INetworkManager extends IInterface {
}
