// Stand-in for the common interface library's device facts service type.
package com.didi.commoninterfacelib.config;

import android.content.Context;
import android.content.pm.PackageInfo;

/**
 * Device and app facts that the host registers as a service.
 */
public interface ISystemUtil {
    String getDeviceTime();
    String getVersionName();
    String getVersionName(Context context);
    int getScreenHeight();
    int getScreenWidth();
    int getScreenDpi();
    String getNetworkType();
    String getPhoneNumber();
    String getIMSI();
    String getIMEI();
    String getAndroidID();
    String getCPUSerialno();
    String getMacSerialno();
    String getChannelId();
    String getAllInstalledPkg();
    String getVersion();
    PackageInfo getPackageApkInfo(String pkgName);
    boolean isWifiEnabled();
    boolean isGpsEnabled();
    boolean isRoot();
    String getCPUSerialnoAsync();
    boolean isRootAsync();
    String getIMEIAsync();
    String getLastModifiedMD5Str();
    String getLastModifiedMD5StrAsync();
    String getMacSerialnoAsync();
    boolean needDownOrUpdate(String etag, int memoryCode);
    String getModel();
}
