package com.didi.unifylogin.utils;

import android.content.Context;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * Encrypts what the passport server wants encrypted (passwords, cells) with its RSA public key,
 * which the host gives as Base64 X.509. Callers use it only when ApiUtils says encryption is on.
 */
public class CellEncryptor {
    private static PublicKey publicKey;

    public static void setPublicKey(String base64Key) {
        try {
            byte[] key = Base64.decode(base64Key, Base64.DEFAULT);
            publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(key));
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            throw new IllegalArgumentException("not an RSA public key", e);
        }
    }

    public static String encrypt(Context context, String text) {
        if (text == null) {
            return null;
        }
        if (publicKey == null) {
            throw new IllegalStateException("no passport public key set");
        }
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
