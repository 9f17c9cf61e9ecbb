package com.alvotia.core;

public final class PayloadKeys {
    public static final String idKey = CryptoHelper.decryptToString(new byte[] {});

    public static final String typeKey = CryptoHelper.decryptToString(new byte[] {});

    public static final String valueKey = CryptoHelper.decryptToString(new byte[] {});

    public static final String createdKey = CryptoHelper.decryptToString(new byte[] {});

    public static final String sourceKey = CryptoHelper.decryptToString(new byte[] {});

    public static final String labelKey = CryptoHelper.decryptToString(new byte[] {});

    public static final String statusKey = CryptoHelper.decryptToString(new byte[] {});

}
