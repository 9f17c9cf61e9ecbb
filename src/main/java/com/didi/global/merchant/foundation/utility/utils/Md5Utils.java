/*
 * Hashes a string's UTF-8 bytes with MD5 and returns the digest as 32 lowercase hex characters, or
 * an empty string for null, blank input or a missing algorithm.
 */
package com.didi.global.merchant.foundation.utility.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {

    /**
     * 计算字符串md5
     *
     * @return 字符串md5
     */
    public static String md5(String string) {
        // Whitespace-only input counts as empty, but other strings are hashed untrimmed.
        if (string == null || "".equals(string.trim())) {
            return "";
        }
        byte[] hash = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // Uses UTF-8 so the digest is the same on every platform.
            digest.update(string.getBytes(StandardCharsets.UTF_8));
            hash = digest.digest();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
        StringBuilder hex = new StringBuilder("");
        for (int i = 0; i < hash.length; i++) {
            int v = hash[i];
            // Java bytes are signed, so -1 becomes 255 ("ff"); values below 16 get a leading zero,
            // e.g. 10 gives "0a".
            if (v < 0)
                v += 256;
            if (v < 16)
                hex.append("0");

            hex.append(Integer.toHexString(v));
        }
        return hex.toString();
    }

}
