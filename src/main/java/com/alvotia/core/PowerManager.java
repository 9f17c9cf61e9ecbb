package com.alvotia.core;

import android.content.Context;
import android.os.Build;

/**
 * The device's power-save and idle (doze) state.
 */
public class PowerManager {
    private final android.os.PowerManager manager;

    public PowerManager(Context context) {
        manager = (android.os.PowerManager) context.getSystemService(Context.POWER_SERVICE);
    }

    public boolean isPowerSaveMode() {
        return manager != null && manager.isPowerSaveMode();
    }

    public boolean isIdleModeSupported() {
        return manager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public boolean isDeviceIdleMode() {
        return isIdleModeSupported() && manager.isDeviceIdleMode();
    }
}
