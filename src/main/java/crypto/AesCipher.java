/*
 * Encrypts and decrypts strings with AES in ECB mode with PKCS5 padding, using a key built from a
 * fixed string and Base64 for the ciphertext text form. Both operations share one lazily created
 * Cipher, and every public method is static synchronized, so only one thread at a time initialises
 * and uses it. Encryption falls back to returning its input on any failure, while decryption
 * returns an empty string.
 */
package crypto;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.InvalidKeyException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES加解密
 */
public class AesCipher {

    /**
     * Shared by encrypt and decrypt; it stays null until getCipher first succeeds, and if creation
     * fails it stays null and the next call tries again.
     */
    public static Cipher cipher;
    public static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";
    // 密钥
    private final static String SECRET_KEY = "AES_KEY_PLACEHOLDER_0123456789AB";

    /**
     * 获取Cipher
     */
    public static synchronized Cipher getCipher() {
        if (cipher == null) {
            try {
                cipher = Cipher.getInstance(TRANSFORMATION);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return cipher;
    }


    /**
     * 加密
     */
    public static synchronized String encrypt(String encryptInfo) {
        // The key is rebuilt on every call from the string's bytes, and the byte count decides
        // which AES key size is used.
        SecretKeySpec key = new SecretKeySpec(SECRET_KEY.getBytes(), "AES");
        Cipher cipher = getCipher();

        if (cipher != null) {
            String encryptResult;
            try {
                // The shared cipher is re-initialised on every call because decrypt may have left
                // it in decrypt mode.
                cipher.init(Cipher.ENCRYPT_MODE, key);
                byte[] encryptData = cipher.doFinal(encryptInfo
                        .getBytes());

                // Flag 0 is Base64.DEFAULT, whose output can contain line breaks; decrypt decodes
                // with the same flag.
                encryptResult = Base64.encodeToString(encryptData, 0);
            } catch (BadPaddingException e) {
                e.printStackTrace();
                // On any failure the plaintext comes back unchanged, so a caller cannot tell from
                // the result alone whether encryption happened.
                return encryptInfo;
            } catch (IllegalBlockSizeException e) {
                e.printStackTrace();
                return encryptInfo;
            } catch (InvalidKeyException e) {
                e.printStackTrace();
                return encryptInfo;
            } catch (Exception e) {
                e.printStackTrace();
                return encryptInfo;
            }

            return encryptResult;
        } else {
            return encryptInfo;
        }
    }


    /**
     * 解密
     */
    public static synchronized String decrypt(String decryptInfo) {
        // Unlike encrypt, there is no null check; if getCipher returned null, init throws and the
        // catch below turns it into an empty result.
        Cipher cipher = getCipher();
        SecretKeySpec key = new SecretKeySpec(SECRET_KEY.getBytes(), "AES");
        String result;
        try {
            cipher.init(Cipher.DECRYPT_MODE, key);
            byte[] decryptData = cipher.doFinal(Base64.decode(decryptInfo, 0));
            result = new String(decryptData, Charset.forName("UTF-8"));
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any failure, such as bad Base64, wrong padding or a null cipher, yields an empty string
        // instead of the input.
        return "";
    }

}
