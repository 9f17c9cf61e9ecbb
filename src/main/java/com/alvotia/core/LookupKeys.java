/*
 * Defines nineteen string constants, firstKey through nineteenthKey, each produced once by
 * CryptoHelper.decryptToString from its own byte array.
 */
package com.alvotia.core;

public final class LookupKeys {
    /**
     * Because each initializer is a method call, these are runtime values rather than compile-time
     * constants: callers read them through class initialization, which runs every decryption in
     * declaration order on first access to any field.
     */
    public static final String firstKey = CryptoHelper.decryptToString(new byte[]{

    });

    public static final String secondKey = CryptoHelper.decryptToString(new byte[]{

    });

    public static final String thirdKey = CryptoHelper.decryptToString(new byte[]{

    });

    public static final String fourthKey = CryptoHelper.decryptToString(new byte[]{

    });

    public static final String fifthKey = CryptoHelper.decryptToString(new byte[]{

    });

    public static final String sixthKey = CryptoHelper.decryptToString(new byte[]{

    });

    public static final String seventhKey = CryptoHelper.decryptToString(new byte[]{

    });

    public static final String eighthKey = CryptoHelper.decryptToString(new byte[]{

    });

    public static final String ninthKey = CryptoHelper.decryptToString(new byte[]{

    });

    public static final String tenthKey = CryptoHelper.decryptToString(new byte[]{

    });

    public static final String eleventhKey = CryptoHelper.decryptToString(new byte[]{

    });

    public static final String twelfthKey = CryptoHelper.decryptToString(new byte[]{

    });

    public static final String thirteenthKey = CryptoHelper.decryptToString(new byte[]{

    });

    public static final String fourteenthKey = CryptoHelper.decryptToString(new byte[]{

    });

    public static final String fifteenthKey = CryptoHelper.decryptToString(new byte[]{

    });

    public static final String sixteenthKey = CryptoHelper.decryptToString(new byte[]{

    });

    public static final String seventeenthKey = CryptoHelper.decryptToString(new byte[]{

    });

    public static final String eighteenthKey = CryptoHelper.decryptToString(new byte[]{

    });

    /**
     * An exception thrown by any one of these decryptions during static initialization leaves the
     * whole class unusable, surfacing as an ExceptionInInitializerError on first access.
     */
    public static final String nineteenthKey = CryptoHelper.decryptToString(new byte[]{

    });
}
