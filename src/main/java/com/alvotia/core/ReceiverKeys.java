/*
 * Holds one receiver action string, decrypted by CryptoHelper when the class initializes.
 */
package com.alvotia.core;

public final class ReceiverKeys {

    public static final String RECEIVER_ACTION = CryptoHelper.decryptToString(new byte[]{});

}
