package com.alvotia.core;

public final class ProviderKeys {
    public static final String tokenKey = CryptoHelper.decryptToString(new byte[]{});
    public static final String secretKey = CryptoHelper.decryptToString(new byte[]{});
}
