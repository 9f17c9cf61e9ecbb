package com.alvotia.core;

public final class JsonConfigKeys {
    public static final String versionKey = CryptoHelper.decryptToString(new byte[] {});

    public static final String enabledKey = CryptoHelper.decryptToString(new byte[] {});

    public static final String timestampKey = CryptoHelper.decryptToString(new byte[] {});

    public static final String intervalKey = CryptoHelper.decryptToString(new byte[] {});

    public static final String endpointKey = CryptoHelper.decryptToString(new byte[] {});

    public static final String tokenKey = CryptoHelper.decryptToString(new byte[] {});

    public static final String retryKey = CryptoHelper.decryptToString(new byte[] {});

    public static final String sessionKey = CryptoHelper.decryptToString(new byte[] {});

    public static final String nameKey = CryptoHelper.decryptToString(new byte[] {});

    public static final String lastFetchKey = CryptoHelper.decryptToString(new byte[] {});

}
