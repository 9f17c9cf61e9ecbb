/*
 * Encrypts strings to Base64 text and decrypts such text back with AES, using the transformation
 * in TRANSFORMATION and a key built from the same literal in both methods, so output of encrypt is
 * accepted by decrypt. Both methods share one Cipher that getCipher caches in the static cipher
 * field. All three methods are synchronized on the class, so one thread's init and doFinal on that
 * shared Cipher cannot interleave with another's. Failures are printed and swallowed, not thrown.
 */
package com.didi.global.merchant.foundation.utility.utils;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class AesUtils {

    public static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";
    public static Cipher cipher;

    /**
     * Returns the empty string on any failure, such as bad Base64, a wrong block length, bad
     * padding or no Cipher, so callers cannot tell a failed decryption from an empty plaintext.
     */
    public static synchronized String decrypt(String encryptedData) {
        String aesStr = "";
        Key key;
        byte[] keys = {};
        keys = "PLACEHOLDER_AES_KEY_0123456789AB".getBytes();

        key = new SecretKeySpec(keys, "AES");
        Cipher cipher = getCipher();
        try {
            // Initialising before each use resets the shared Cipher, which encrypt may have left
            // in encrypt mode.
            cipher.init(Cipher.DECRYPT_MODE, key);
            byte[] encrypted = cipher.doFinal(Base64.decode(encryptedData, Base64.DEFAULT));
            aesStr =  new String(encrypted, Charset.forName("UTF-8"));
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return aesStr;
    }

    public static synchronized String encrypt(String source) {
        byte[] keys = {};
        keys = "PLACEHOLDER_AES_KEY_0123456789AB".getBytes();
        Key key = new SecretKeySpec(keys, "AES");

        // Starts as the input, so a failure or a missing Cipher returns source unchanged; a null
        // source throws inside the try and comes back as null.
        String cipherStr = source;
        Cipher cipher = getCipher();
        if (cipher != null) {
            try {
                cipher.init(Cipher.ENCRYPT_MODE, key);
                // Plaintext bytes come from the default charset, which is UTF-8 on Android,
                // matching the UTF-8 decoding in decrypt.
                byte[] encryptedSourceBytes = cipher.doFinal(source.getBytes());
                // Base64.DEFAULT inserts line breaks into long output, and Base64.decode with
                // DEFAULT in decrypt accepts them.
                cipherStr = Base64.encodeToString(encryptedSourceBytes, Base64.DEFAULT);
            } catch (BadPaddingException e) {
                e.printStackTrace();
            } catch (IllegalBlockSizeException e) {
                e.printStackTrace();
            } catch (InvalidKeyException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return cipherStr;
    }

    /**
     * Creates the Cipher lazily and only once; if creation fails it returns null, and the next
     * call tries again.
     */
    public static synchronized Cipher getCipher() {
        if (cipher == null) {
            try {
                cipher = Cipher.getInstance(TRANSFORMATION);
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (NoSuchPaddingException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return cipher;
    }
}
