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
}
