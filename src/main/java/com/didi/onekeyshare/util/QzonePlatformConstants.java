package com.didi.onekeyshare.util;

import com.didi.onekeyshare.entity.SharePlatform;

/**
 * QQ空间平台常量
 */
public class QzonePlatformConstants {

    /**
     * QQ空间平台的名字
     */
    public static final String PLATFORM_NAME = SharePlatform.QZONE_PLATFORM.platformName();
}
