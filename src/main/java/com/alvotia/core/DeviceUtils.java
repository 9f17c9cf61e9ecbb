package com.alvotia.core;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/**
 * Device build values, the telephony lists, and the SDK's own install id and the SDK version codes
 * that ran on this device.
 */
public final class DeviceUtils {
    public static final int sdkInt = Build.VERSION.SDK_INT;
    public static final String ROOT_KEY = Build.VERSION.RELEASE;
    public static final String SECONDARY_KEY = Build.MANUFACTURER;
    public static final String TERTIARY_KEY = Build.MODEL;
    public static final String QUATERNARY_KEY = Build.BRAND;

    private static final String PREFS_NAME = "device";
    private static final String INSTALL_ID_KEY = "install_id";
    private static final String CODES_KEY = "sdk_codes";

    private DeviceUtils() {}

    private static LocalStorage.PrefsBucket getPrefs(Context context) {
        return LocalStorage.getInstance(context).getBucket(SdkPrefs.withPrefix(PREFS_NAME));
    }

    public static synchronized String getOrCreateInstallId(Context context) {
        LocalStorage.PrefsBucket prefs = getPrefs(context);
        String id = prefs.getString(INSTALL_ID_KEY, null);
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString();
            prefs.putString(INSTALL_ID_KEY, id).commit();
        }
        return id;
    }

    @SuppressLint("HardwareIds")
    public static String readStoredValue(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static boolean isNotRestricted(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return true;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        return am == null || !am.isBackgroundRestricted();
    }

    public static synchronized void recordCode() {
        LocalStorage.PrefsBucket prefs = getPrefs(AppContextHolder.getAppContext());
        Set<String> codes = new HashSet<>(prefs.getSet(CODES_KEY, new HashSet<String>()));
        if (codes.add(String.valueOf(SdkInfo.VERSION_CODE))) {
            prefs.putSet(CODES_KEY, codes).commit();
        }
    }

    public static synchronized Set<Integer> getStoredCodes(Context context) {
        Set<Integer> codes = new HashSet<>();
        for (String code : getPrefs(context).getSet(CODES_KEY, new HashSet<String>())) {
            try {
                codes.add(Integer.valueOf(code));
            } catch (NumberFormatException ignored) {
            }
        }
        return codes;
    }

    public static List<String> getSimCountryIsoList(TelephonyManager tm) {
        return listOf(tm != null ? tm.getSimCountryIso() : null);
    }

    public static List<String> getNetworkCountryIsoList(TelephonyManager tm) {
        return listOf(tm != null ? tm.getNetworkCountryIso() : null);
    }

    public static List<String> getSimOperatorNames(TelephonyManager tm) {
        return listOf(tm != null ? tm.getSimOperatorName() : null);
    }

    public static List<String> getNetworkOperatorNames(TelephonyManager tm) {
        return listOf(tm != null ? tm.getNetworkOperatorName() : null);
    }

    private static List<String> listOf(String value) {
        List<String> result = new ArrayList<>();
        if (!TextUtils.isEmpty(value)) {
            result.add(value);
        }
        return result;
    }
}
