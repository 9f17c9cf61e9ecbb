// Stands in for the device-management service's ICertificateManager interface (no such service off the device).
package com.sunmi.tmsmaster.aidl.certificatemanager;

import android.os.IInterface;

public interface ICertificateManager extends IInterface {
}
