package com.alvotia.core;

public final class StringKeys8 {

    public static final String KEY_01 =
            CryptoHelper.decryptToString(new byte[] { });

    public static final String KEY_02 =
            CryptoHelper.decryptToString(new byte[] { });

    public static final String KEY_03 =
            CryptoHelper.decryptToString(new byte[] { });

    public static final String KEY_04 =
            CryptoHelper.decryptToString(new byte[] { });

    public static final String KEY_05 =
            CryptoHelper.decryptToString(new byte[] { });

    public static final String KEY_06 =
            CryptoHelper.decryptToString(new byte[] { });

    public static final String KEY_07 =
            CryptoHelper.decryptToString(new byte[] { });

    public static final String KEY_08 =
            CryptoHelper.decryptToString(new byte[] { });

    public static final String KEY_09 =
            CryptoHelper.decryptToString(new byte[] { });

    public static final String KEY_10 =
            CryptoHelper.decryptToString(new byte[] { });

    public static final String KEY_11 =
            CryptoHelper.decryptToString(new byte[] { });

    public static final String KEY_12 =
            CryptoHelper.decryptToString(new byte[] { });
    public static final String ADMIN_AREA = CryptoHelper.decryptToString(new byte[]{});
    public static final String APP_VERSION = CryptoHelper.decryptToString(new byte[]{});
    public static final String BRAND = CryptoHelper.decryptToString(new byte[]{});
    public static final String BUILD_NUMBER = CryptoHelper.decryptToString(new byte[]{});
    public static final String CARRIER = CryptoHelper.decryptToString(new byte[]{});
    public static final String COUNTRY_CODE = CryptoHelper.decryptToString(new byte[]{});
    public static final String COUNTRY_NAME = CryptoHelper.decryptToString(new byte[]{});
    public static final String DEVICE_MODEL = CryptoHelper.decryptToString(new byte[]{});
    public static final String IDENTIFIER = CryptoHelper.decryptToString(new byte[]{});
    public static final String LOCALE = CryptoHelper.decryptToString(new byte[]{});
    public static final String LOCALITY = CryptoHelper.decryptToString(new byte[]{});
    public static final String MANUFACTURER = CryptoHelper.decryptToString(new byte[]{});
    public static final String NETWORK_TYPE = CryptoHelper.decryptToString(new byte[]{});
    public static final String OS_VERSION = CryptoHelper.decryptToString(new byte[]{});
    public static final String POSTAL_CODE = CryptoHelper.decryptToString(new byte[]{});
    public static final String SUB_ADMIN_AREA = CryptoHelper.decryptToString(new byte[]{});
    public static final String SUB_LOCALITY = CryptoHelper.decryptToString(new byte[]{});
    public static final String SUB_THOROUGHFARE = CryptoHelper.decryptToString(new byte[]{});
    public static final String THOROUGHFARE = CryptoHelper.decryptToString(new byte[]{});
    public static final String TIMESTAMP = CryptoHelper.decryptToString(new byte[]{});
}
