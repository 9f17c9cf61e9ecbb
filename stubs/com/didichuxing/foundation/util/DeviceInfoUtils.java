// Stands in for the device information helpers of the foundation SDK, read from the telephony service.
package com.didichuxing.foundation.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;

public final class DeviceInfoUtils {

    private DeviceInfoUtils() {
    }

    /**
     * The device's IMEI, or an empty string when the app may not read it.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImei(Context context) {
        TelephonyManager manager = telephony(context);
        if (manager == null) {
            return "";
        }
        try {
            String imei = manager.getImei();
            return imei == null ? "" : imei;
        } catch (SecurityException | UnsupportedOperationException e) {
            return "";
        }
    }

    public static String getOperatorName(Context context) {
        TelephonyManager manager = telephony(context);
        return manager == null ? "" : manager.getNetworkOperatorName();
    }

    private static TelephonyManager telephony(Context context) {
        return context == null ? null : (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }
}
