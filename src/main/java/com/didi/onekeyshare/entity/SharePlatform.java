package com.didi.onekeyshare.entity;

/**
 * The places a share can go; each has the name the share calls carry and, for an app, its package.
 */
public enum SharePlatform {
    SYSTEM_MESSAGE("SYSTEM_MESSAGE", null),
    FACEBOOK_PLATFORM("FACEBOOK", "com.facebook.katana"),
    MESSENGER_PLATFORM("MESSENGER", "com.facebook.orca"),
    WHATSAPP_PLATFORM("WHATSAPP", "com.whatsapp"),
    LINE_PLATFORM("LINE", "jp.naver.line.android"),
    EMAIL_PLATFORM("Email", null),
    TWITTER_PLATFORM("TWITTER", "com.twitter.android"),
    QQ_PLATFORM("QQ", "com.tencent.mobileqq"),
    QZONE_PLATFORM("QZONE", "com.qzone"),
    ALIPAY_FRIEND_PLAFORM("ALIPAY_FRIEND", "com.eg.android.AlipayGphone"),
    ALIPAY_CIRCLE_PLAFORM("ALIPAY_CIRCLE", "com.eg.android.AlipayGphone"),
    UNKNOWN("UNKNOWN", null);

    private final String name;
    private final String packageName;

    SharePlatform(String name, String packageName) {
        this.name = name;
        this.packageName = packageName;
    }

    public String platformName() {
        return name;
    }

    public String packageName() {
        return packageName;
    }

    /**
     * The platform of the given name; UNKNOWN for a name no platform has.
     */
    public static SharePlatform valueName(String name) {
        for (SharePlatform platform : values()) {
            if (platform.name.equals(name)) {
                return platform;
            }
        }
        return UNKNOWN;
    }
}
