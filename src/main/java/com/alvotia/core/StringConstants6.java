/*
 * Fifteen string constants, each computed at class initialisation by passing an inline byte array
 * to CryptoHelper.decryptToString; nine are numbered and six carry key-style names. Decode calls
 * run in declaration order the first time any field is read. An exception from any one of them
 * fails initialisation of the whole class, which leaves every field unreadable.
 */
package com.alvotia.core;

public final class StringConstants6 {

    public static final String encodedConst1 = CryptoHelper.decryptToString(
            new byte[]{

            }
    );

    public static final String encodedConst2 = CryptoHelper.decryptToString(
            new byte[]{

            }
    );

    public static final String encodedConst3 = CryptoHelper.decryptToString(
            new byte[]{

            }
    );

    public static final String encodedConst4 = CryptoHelper.decryptToString(
            new byte[]{

            }
    );

    public static final String encodedConst5 = CryptoHelper.decryptToString(
            new byte[]{

            }
    );

    public static final String encodedConst6 = CryptoHelper.decryptToString(
            new byte[]{

            }
    );

    public static final String encodedConst7 = CryptoHelper.decryptToString(
            new byte[]{

            }
    );

    public static final String encodedConst8 = CryptoHelper.decryptToString(
            new byte[]{

            }
    );

    public static final String encodedConst9 = CryptoHelper.decryptToString(
            new byte[]{

            }
    );

    /**
     * The six named constants are built the same way as the numbered ones, one call per line, and
     * are decoded after them.
     */
    public static final String CLOCK_KEY = CryptoHelper.decryptToString(new byte[]{});

    public static final String COUNTRY_CODE_KEY = CryptoHelper.decryptToString(new byte[]{});

    public static final String DEVICE_ID_KEY = CryptoHelper.decryptToString(new byte[]{});

    public static final String DEVICE_INFO_KEY = CryptoHelper.decryptToString(new byte[]{});

    public static final String DURATION_KEY = CryptoHelper.decryptToString(new byte[]{});

    public static final String SOURCE_INFO_KEY = CryptoHelper.decryptToString(new byte[]{});
}
