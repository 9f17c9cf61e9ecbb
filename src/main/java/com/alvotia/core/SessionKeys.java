/*
 * Holds six session key strings, each computed once when the class initializes by passing its byte
 * array to CryptoHelper.decryptToString; they are runtime values, not compile-time constants.
 */
package com.alvotia.core;

public final class SessionKeys {
    public static final String firstSessionKey = CryptoHelper.decryptToString(new byte[]{

    });

    public static final String secondSessionKey = CryptoHelper.decryptToString(new byte[]{

    });

    public static final String thirdSessionKey = CryptoHelper.decryptToString(new byte[]{

    });

    public static final String fourthSessionKey = CryptoHelper.decryptToString(new byte[]{

    });

    public static final String fifthSessionKey = CryptoHelper.decryptToString(new byte[]{

    });

    public static final String sixthSessionKey = CryptoHelper.decryptToString(new byte[]{

    });
}
