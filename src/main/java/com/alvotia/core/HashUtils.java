/*
 * Hashes a byte array with a named MessageDigest algorithm and encodes the digest through
 * StringCodec; null input and any exception, including an unavailable algorithm, yield null
 * instead of an error.
 */
package com.alvotia.core;

import androidx.annotation.Nullable;

import java.security.MessageDigest;

public class HashUtils {

    private static String digest(String algorithm, byte[] value) {
        if (value == null) {
            return null;
        }

        try {
            MessageDigest digest = MessageDigest.getInstance(algorithm);
            digest.update(value);

            return StringCodec.encodeBytes(digest.digest());
        } catch (Throwable ignored) {
        }

        return null;
    }

    @Nullable
    public static String sha256Hex(byte[] value) {
        return digest("SHA-256", value);
    }

    @Nullable
    public static String sha1Hex(byte[] value) {
        return digest("SHA-1", value);
    }
}
