package com.alvotia.core;

public final class EncodedStrings3 {

    /**
     * Decrypted once, when the class is first initialized.
     */
    public static final String VALUE = CryptoHelper.decryptToString(new byte[]{-44, -72, -112, -21, 19, 116, -11,
            -43, 25, -122, -7, -16, 57, -15, -13, 115, 126, 17, 52, -24, 82, 60, 65, 72, 38, 47, 29, 35, 99, -108,
            89, -65});
}
