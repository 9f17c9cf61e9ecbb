/*
 * Static helpers that report device identity and properties (IMEI, Android ID, brand, model,
 * serial, Wi-Fi SSID, process name, carrier) mostly by delegating to SystemUtil, DeviceInfoUtils,
 * DeviceUtil and Build, plus helpers that run chmod and vibrate the device. Calls that need a
 * Context take the application context from AppContextHolder, so that holder must be ready before
 * they run. Several getters turn a failure or missing value into an empty string instead of
 * throwing.
 */
package com.didi.global.merchant.foundation.utility.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import androidx.core.content.PermissionChecker;

import com.didi.global.merchant.foundation.utility.support.AppContextHolder;
import com.didi.sdk.util.SystemUtil;
import com.didichuxing.foundation.util.DeviceInfoUtils;

import java.io.IOException;

import device.DeviceUtil;

/**
 * 说明: 设备相关工具
 */
public class DeviceUtils {

    public static boolean isP803Model() {
        // Plain case-sensitive substring match on Build.MODEL, so any model name containing P803
        // counts.
        return (Build.MODEL.contains("P803"));
    }

    public static String getDeviceId() {
        return DeviceUtil.getDeviceId();
    }

    public static String getImei() {

        String result = null;
        // DeviceInfoUtils is tried only in the test environment and not on P803 models; in every
        // other case, or when it yields an empty value, the SystemUtil IMEI is used.
        if (AppUtils.isTestEnvironment()) {
            if (!isP803Model()) {
                result = DeviceInfoUtils.getImei(AppContextHolder.getAppContext());
            }
        }

        if (StringUtils.isEmpty(result)) {
            result = SystemUtil.getIMEI();
        }

        return result;
    }

    /**
     * 获得操作系统Android ID
     *
     * @return Android ID
     */
    public static String getAndroidId() {
        try {
            return SystemUtil.getAndroidID();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 获取设备品牌
     *
     * @return DeviceBrand
     */
    public static String getBrand() {
        return Build.BRAND == null ? "" : Build.BRAND;
    }

    /**
     * 获取设备型号
     *
     * @return DeviceModel
     */
    public static String getModel() {
        return SystemUtil.getModel();
    }

    public static String getChannelId() {
        return SystemUtil.getChannelId();
    }

    public static String getMacSerialNo() {
        return SystemUtil.getMacSerialno();
    }

    /**
     * 获取设备序列号
     *
     * @return SerialNumber
     */
    @SuppressLint("HardwareIds")
    public static String getSerial() {
        try {
            // From API 26 the serial comes from Build.getSerial(), which throws a
            // SecurityException when READ_PHONE_STATE is not granted; that and any other exception
            // end in the catch below and give an empty string. Older versions read the
            // Build.SERIAL field.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (PermissionChecker.checkCallingOrSelfPermission(AppContextHolder.getAppContext(), Manifest.permission.READ_PHONE_STATE) == PermissionChecker.PERMISSION_GRANTED) {
                    return Build.getSerial();
                }

                return Build.getSerial();
            } else {
                return Build.SERIAL;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 获取wifi ssid
     *
     * @return ssid
     */
    public static String getWifiSsid() {
        WifiInfo wifi = SystemUtil.getWifiInfo(AppContextHolder.getAppContext());
        // WifiInfo.getSSID() can return the name wrapped in double quotes, and it is passed on
        // unchanged.
        if (wifi != null) {
            return wifi.getSSID();
        }
        return "";
    }

    public static String getProcessName() {
        final int pid = android.os.Process.myPid();
        final String processName = SystemUtil.getProcessName(AppContextHolder.getAppContext(), pid);
        return processName;
    }

    public static String getServiceProvider() {
        return SystemUtil.getServiceProvider(AppContextHolder.getAppContext());
    }

    public static String getOperatorName() {
        return DeviceInfoUtils.getOperatorName(AppContextHolder.getAppContext());
    }

    /**
     * 使mFile文件获得fileMode权限，fileMode：eg，"777" 读，写执行
     */
    public static void chmodFile(String fileMode, String mFile) {
        try {
            // Runtime.exec(String) splits this command on whitespace, so a path containing spaces
            // becomes several arguments. The chmod process is started and not waited for, and only
            // an IOException from starting it is handled.
            String command = "chmod " + fileMode + " " + mFile;
            Runtime runtime = Runtime.getRuntime();
            runtime.exec(command);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void vibrate(long[] pattern) {
        Vibrator vibrator = (Vibrator) AppContextHolder.getAppContext().getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            if (pattern == null) {
                // Pattern values are milliseconds, starting with a delay and then alternating on
                // and off: wait 100, buzz 2000, three times, about 6.3 s in total.
                pattern = new long[]{100, 2000, 100, 2000, 100, 2000};
            }

            // Repeat index -1 plays the pattern once; API 26 and up take a VibrationEffect, older
            // versions the long[] overload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                VibrationEffect vibe = VibrationEffect.createWaveform(pattern, -1);
                vibrator.vibrate(vibe);
            } else {
                vibrator.vibrate(pattern, -1);
            }

        }
    }
}
