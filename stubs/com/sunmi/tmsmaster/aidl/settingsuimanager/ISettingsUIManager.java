// Stands in for the device-management service's ISettingsUIManager interface (no such service off the device).
package com.sunmi.tmsmaster.aidl.settingsuimanager;

import android.os.IInterface;

public interface ISettingsUIManager extends IInterface {
}
