package com.didi.foundation.sdk.utils;

/**
 * 固定的 appid 常量
 */
public final class AppIds {
    public static final String APP_ID = "YOUR_APP_ID";

    /**
     * 返回固定的 appid
     */
    static public String getAppId() {
        return APP_ID;
    }
}
