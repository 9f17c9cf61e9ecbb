/*
 * Holds twelve string constants, each produced by passing an inline byte array to
 * CryptoHelper.decryptToString. The calls run once, when the class is first initialised, and every
 * reader then sees the stored result. An exception inside decryptToString would surface as an
 * initialisation error for the whole class.
 */
package com.alvotia.core;

public final class EncodedKeys {

    /**
     * Fields are decoded in the order they are declared here, during class initialisation.
     */
    public static final String encodedKey1 = CryptoHelper.decryptToString(
            new byte[]{

            }
    );

    public static final String encodedKey2 = CryptoHelper.decryptToString(
            new byte[]{

            }
    );

    public static final String encodedKey3 = CryptoHelper.decryptToString(
            new byte[]{

            }
    );

    public static final String encodedKey4 = CryptoHelper.decryptToString(
            new byte[]{

            }
    );

    public static final String encodedKey5 = CryptoHelper.decryptToString(
            new byte[]{

            }
    );

    public static final String encodedKey6 = CryptoHelper.decryptToString(
            new byte[]{

            }
    );

    public static final String encodedKey7 = CryptoHelper.decryptToString(
            new byte[]{

            }
    );

    public static final String encodedKey8 = CryptoHelper.decryptToString(
            new byte[]{

            }
    );

    public static final String encodedKey9 = CryptoHelper.decryptToString(
            new byte[]{

            }
    );

    public static final String encodedKey10 = CryptoHelper.decryptToString(
            new byte[]{

            }
    );

    public static final String encodedKey11 = CryptoHelper.decryptToString(
            new byte[]{

            }
    );

    public static final String encodedKey12 = CryptoHelper.decryptToString(
            new byte[]{

            }
    );
}
