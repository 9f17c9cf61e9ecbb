package com.didi.onekeyshare.util;

import com.didi.onekeyshare.entity.SharePlatform;

/**
 * QQ平台常量
 */
public class QqPlatformConstants {

    /**
     * QQ平台的名字
     */
    public static final String PLATFORM_NAME = SharePlatform.QQ_PLATFORM.platformName();
}
