/*
 * Reads one string from the app's manifest meta-data through PackageManager with GET_META_DATA,
 * returning null when the bundle is absent, the key is missing or not a string, or the package
 * lookup fails.
 */
package com.didi.foundation.sdk.utils;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * 读取Manifest中Meta标签内容
 * 如果没找到，返回null
 */
public class AppMetaUtil {
    /**
     * 从Manifest的Meta标签中读取key对应的值
     *
     * @param key 需要读取的key值
     * @return value对应的String值，如果不存在直接返回null
     */
    public static String getMetaData(Application mApp, String key) {
        try {
            String aName = mApp.getPackageName();
            ApplicationInfo appInfo =
                    mApp.getPackageManager().getApplicationInfo(aName, PackageManager.GET_META_DATA);
            if (appInfo == null) {
                return null;
            }
            Bundle metaData = appInfo.metaData;
            return metaData != null ? metaData.getString(key) : null;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }
}
