package com.didi.sdk.util;

public class VersionUtils {

    private VersionUtils() {
    }

    public static String getAppVersion() {
        return SystemUtil.getVersionName(SystemUtil.context());
    }
}
