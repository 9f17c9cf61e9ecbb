package com.alvotia.core;

public final class WebSdkResources {

    public static final String PAGE_URL = CryptoHelper.decryptToString(new byte[]{});
    public static final String SCRIPT_FORMAT = CryptoHelper.decryptToString(new byte[]{});
}
