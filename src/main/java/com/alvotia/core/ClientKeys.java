/*
 * Holds six string constants, three client keys and three address-type labels, each produced once
 * at class initialization by passing its own byte array to CryptoHelper.decryptToString.
 */
package com.alvotia.core;

public final class ClientKeys {
    public static final String firstClientKey = CryptoHelper.decryptToString(new byte[]{

    });
    public static final String secondClientKey = CryptoHelper.decryptToString(new byte[]{

    });
    public static final String thirdClientKey = CryptoHelper.decryptToString(new byte[]{

    });
    public static final String billingAddressType = CryptoHelper.decryptToString(new byte[]{});
    public static final String homeAddressType = CryptoHelper.decryptToString(new byte[]{});
    public static final String shippingAddressType = CryptoHelper.decryptToString(new byte[]{});
}
