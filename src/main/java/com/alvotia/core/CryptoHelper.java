package com.alvotia.core;

import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.didi.security.external.StringBuilderFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class CryptoHelper {

    @VisibleForTesting
    public static final int SIGNATURE_SIZE = 256;

    @VisibleForTesting
    public static int ivSize = 16;

    private CryptoHelper() {}

    /**
     * Encrypts a string using the default key and encoding it to Base64.
     *
     * @param s The string to encrypt
     * @return Encrypted string encoded in Base64
     *
     * @throws GeneralSecurityException
     */
    public static String encryptString(@NonNull String s) throws GeneralSecurityException {
        byte[] encrypted = encryptBytesWithKey(s.getBytes(),
                PathUtil.getDefaultKey());
        byte[] encoded = Base64.encode(encrypted, Base64.NO_WRAP);
        return new String(encoded).trim();
    }

    /**
     * Encrypts the string with the default key and a random IV. Random bytes are put before
     * the text and a marker before the result, so that it can be decrypted with
     * {@link CryptoHelper#decryptString(String)}.
     *
     * @param s The string to encrypt
     * @return Encrypted string encoded in Base64
     * @throws GeneralSecurityException
     */
    public static String encryptWithRandomKey(@NonNull String s) throws GeneralSecurityException {
        ByteHolder key = PathUtil.getDefaultKey();
        ByteHolder iv = new ByteHolder(randomBytes(ivSize));
        ByteHolder tk = new ByteHolder(generateRandomBytes(ivSize));

        byte[] encrypted = encryptWithSignature(s.getBytes(), key, iv, tk, true);

        byte[] encoded = Base64.encode(encrypted, Base64.NO_WRAP);
        return new String(encoded).trim();
    }

    /**
     * Decrypts a string using the default key and decode it from Base64. Values starting
     * with the marker and values encrypted with the fixed IV are both accepted.
     *
     * @param enc The string encoded to decrypt
     * @return Decrypted string
     *
     * @throws GeneralSecurityException
     */
    public static String decryptString(@NonNull String enc) throws GeneralSecurityException {
        byte[] encrypted = Base64.decode(enc, Base64.NO_WRAP);
        return decryptChecked(encrypted, PathUtil.getDefaultKey());
    }

    /**
     * Decrypts a string using the default key and decode it from Base64. The IV is expected
     * before the encrypted bytes.
     *
     * @param enc The string encoded to decrypt
     * @return Decrypted string
     */
    public static String decryptStringAlt(@NonNull String enc) {
        byte[] encrypted = Base64.decode(enc, Base64.NO_WRAP | Base64.NO_PADDING);
        return decryptBytesWithKey(encrypted, PathUtil.getDefaultKey());
    }

    /**
     * Encrypts a byte array. The message is deflated and a random key is generated for
     * encryption. The encrypted key and the IV are prepended to the message.
     *
     * @param s The byte array to encrypt
     * @return Byte array encrypted
     *
     * @throws IOException
     * @throws GeneralSecurityException
     */
    public static byte[] encryptBytes(byte[] s) throws IOException, GeneralSecurityException {
        SecureRandom secureRandom = new SecureRandom();

        byte[] iv = new byte[ivSize];
        secureRandom.nextBytes(iv);

        byte[] keyBytes = new byte[32];
        secureRandom.nextBytes(keyBytes);
        SymmetricCipher encryptor = new SymmetricCipher(keyBytes, iv);
        byte[] uncompressed = HttpUtils.deflate(s);

        byte[] encrypted = encryptor.encrypt(uncompressed);

        byte[] encKey = ServiceLocator4.getCryptoOps().encrypt(keyBytes);

        byte[] result = new byte[encKey.length + iv.length + encrypted.length];
        System.arraycopy(encKey, 0, result, 0, encKey.length);
        System.arraycopy(iv, 0, result, encKey.length, iv.length);
        System.arraycopy(encrypted, 0, result, encKey.length + iv.length, encrypted.length);

        return result;
    }

    /**
     * Decrypts a string using a custom key and decodes it from Base64. The IV is expected
     * before the encrypted bytes.
     *
     * @param enc The string encoded to decrypt
     * @param h The {@link ByteHolder} key to use
     * @return Decrypted string
     */
    public static String decryptStringWithKey(@NonNull String enc, @NonNull ByteHolder h) {
        byte[] encrypted = Base64.decode(enc, Base64.NO_WRAP | Base64.NO_PADDING);
        return decryptBytesWithKey(encrypted, h);
    }


    /**
     * Decrypts a byte array using a custom key. The IV is expected before the encrypted
     * bytes.
     *
     * @param encrypted The bytes to decrypt
     * @param key       The {@link ByteHolder} key to use
     * @return Decrypted string
     */
    public static String decryptBytesWithKey(byte[] encrypted, @NonNull ByteHolder key) {
        byte[] iv = Arrays.copyOfRange(encrypted, 0, ivSize);
        byte[] enc = Arrays.copyOfRange(encrypted, ivSize, encrypted.length);
        SymmetricCipher decryptor = new SymmetricCipher(key.getBytes(), iv);
        byte[] decrypted = decryptor.decrypt(enc);
        key.clear();
        return new String(decrypted).trim();
    }

    /**
     * Encrypts a byte array using a custom key and a random IV. The
     * random IV is prepended to the encrypted object
     *
     * @param s The byte array to encrypt
     * @param h The {@link ByteHolder} key to use
     * @return Byte array encrypted
     */
    public static byte[] encryptBytesWithKey(@NonNull byte[] s,
            @NonNull ByteHolder h) throws GeneralSecurityException {
        return encryptWithIv(s, h, new ByteHolder(randomBytes(ivSize)));
    }

    public static String decryptToString(byte[] data) {
        return decryptBytesWithKey(data, PathUtil.getDefaultKey());
    }

    /**
     * Encrypts a list of strings using the default key.
     *
     * @param l The list of strings to encrypt
     * @return The list of encrypted strings
     */
    public static List<String> encryptList(List<String> l) throws GeneralSecurityException {
        List<String> encrypted = null;

        if (l != null) {
            encrypted = new ArrayList<>();
            for (String s : l) {
                encrypted.add(encryptString(s));
            }
        }

        return encrypted;
    }

    /**
     * Decrypts a byte array using a custom key. Values starting with the marker are
     * decrypted as produced by
     * {@link CryptoHelper#encryptWithSignature(byte[], ByteHolder, ByteHolder, ByteHolder, boolean)},
     * other values are decrypted with the fixed IV.
     *
     * @param encrypted The bytes to decrypt
     * @param secretKey The {@link ByteHolder} key to use
     * @return Decrypted string
     */
    @VisibleForTesting
    public static String decryptChecked(byte[] encrypted,
                                        @NonNull ByteHolder secretKey)
            throws GeneralSecurityException {
        boolean hasSig = false;

        if (encrypted == null || encrypted.length == 0) {
            throw new GeneralSecurityException("Encrypted value is null or empty");
        }

        ByteHolder bigHolder = PathUtil.getMarker();
        byte[] bigBytes = bigHolder.getBytes();

        if (encrypted.length >= bigBytes.length) {
            byte[] prefix = Arrays.copyOfRange(encrypted, 0, bigBytes.length);
            hasSig = Arrays.equals(prefix, bigBytes);
            Arrays.fill(prefix, (byte) 0);
            bigHolder.clear();
        }

        String decrypted;
        if (hasSig) {
            // A random IV is used; the leading random block is skipped below
            SymmetricCipher decryptor =
                    new SymmetricCipher(secretKey.getBytes(), randomBytes(ivSize));
            byte[] encryptedInformation = decryptor.decrypt(Arrays.copyOfRange(encrypted, bigHolder.getBytes().length, encrypted.length));

            byte[] deflateInfo = Arrays.copyOfRange(encryptedInformation, ivSize, encryptedInformation.length);

            secretKey.clear();

            decrypted = new String(deflateInfo);
        } else {
            ByteHolder ek = PathUtil.getLegacyIv();
            SymmetricCipher decryptor =
                    new SymmetricCipher(secretKey.getBytes(), ek.getBytes());
            byte[] decryptedInfo = decryptor.decrypt(encrypted);
            ek.clear();
            secretKey.clear();
            decrypted = new String(decryptedInfo);
        }

        return decrypted.trim();
    }

    /**
     * Encrypts a map using encrypt method implemented using default encrypt key.
     *
     * @param m The map to encrypt
     * @return The encrypted map
     */
    public static Map<String, String> encryptMap(Map<String, String> m)
            throws GeneralSecurityException {
        if (m == null) {
            return null;
        }
        Map<String, String> encrypted = new HashMap<>();
        for (Map.Entry<String, String> entry : m.entrySet()) {
            encrypted.put(encryptString(entry.getKey()), encryptString(entry.getValue()));
        }
        return encrypted;
    }

    /**
     * Decrypts a list of strings using default decrypt key.
     *
     * @param l The list of strings to decrypt
     * @return The list of decrypted strings
     */
    public static List<String> decryptList(List<String> l) {
        List<String> decrypted = null;

        if (l != null) {
            decrypted = new ArrayList<>();
            for (String s : l) {
                decrypted.add(decryptStringAlt(s));
            }
        }

        return decrypted;
    }

    /**
     * Encrypts a collection of strings using the default key and a random IV (different for
     * each element of the collection).
     *
     * @param src  A collection of strings to encrypt
     * @param dest The collection where the encrypted strings will be stored
     */
    public static <T extends Collection<String>> void encryptCollection(T src,
                                                                               T dest)
            throws GeneralSecurityException {
        dest.clear();
        for (String s : src) {
            dest.add(encryptWithRandomKey(s));
        }
    }

    /**
     * Decrypts a map using decrypt method implemented using default decrypt key.
     *
     * @param m The map to decrypt
     * @return The decrypted map
     */
    public static Map<String, String> decryptMap(Map<String, String> m) {
        Map<String, String> decrypted = null;

        if (m != null) {
            decrypted = new HashMap<>();
            for (Map.Entry<String, String> entry : m.entrySet()) {
                decrypted.put(decryptStringAlt(entry.getKey()), decryptStringAlt(entry.getValue()));
            }
        }

        return decrypted;
    }

    /**
     * Decrypts a byte array, verifies the signature placed before the message and inflates
     * the message if the signature is valid. If signature check fails an exception is thrown.
     *
     * @param s             The byte array to decrypt and verify
     * @return Byte array inflated
     *
     * @throws IOException
     * @throws GeneralSecurityException
     */
    public static byte[] verifySignedBytes(byte[] s)
            throws IOException, GeneralSecurityException {
        byte[] iv = new byte[ivSize];
        System.arraycopy(s, 0, iv, 0, ivSize);

        byte[] enc = new byte[s.length - ivSize];
        System.arraycopy(s, ivSize, enc, 0, s.length - ivSize);

        byte[] ysecretKey = Base64.decode(PathUtil.getSignedPayloadKey(), Base64.DEFAULT);
        SymmetricCipher decryptor =
                new SymmetricCipher(ysecretKey, iv);

        byte[] decrypted = decryptor.decrypt(enc);
        byte[] signature = new byte[SIGNATURE_SIZE];
        System.arraycopy(decrypted, 0, signature, 0, SIGNATURE_SIZE);
        byte[] deflated = new byte[decrypted.length - SIGNATURE_SIZE];
        System.arraycopy(decrypted, SIGNATURE_SIZE, deflated, 0, decrypted.length - SIGNATURE_SIZE);
        if (!ServiceLocator4.getCryptoOps2().verifyMac(deflated, signature)) {
            throw new GeneralSecurityException();
        }
        return HttpUtils.inflate(deflated);
    }

    /**
     * Decrypts a collection of strings using default decrypt key.
     *
     * @param src  The collection of strings to decrypt
     * @param dest The collection where the decrypted strings will be stored
     */
    public static <T extends Collection<String>> void decryptCollection(T src,
                                                                               T dest) throws GeneralSecurityException {
        dest.clear();

        for (String s : src) {
            dest.add(decryptString(s));
        }
    }

    public static byte[] generateRandomBytes(int blockSize) throws GeneralSecurityException {
        Digest shaDigest = new Digest();
        int maxBlockSize = shaDigest.getDigestSize();
        if (blockSize > maxBlockSize) {
            throw new GeneralSecurityException(
                    StringBuilderFactory.newBuilder("Invalid block size. Max: ")
                            .append(maxBlockSize).toString());
        }
        shaDigest.update(UUID.randomUUID().toString().getBytes());
        byte[] output = shaDigest.digest();
        return Arrays.copyOfRange(output, 0, blockSize);
    }

    @VisibleForTesting
    public static byte[] randomBytes(int n) throws GeneralSecurityException {
        return generateRandomBytes(n);
    }

    public static byte[] encryptWithIv(byte[] content, ByteHolder key, ByteHolder iv) throws GeneralSecurityException {
        SymmetricCipher enc = new SymmetricCipher(key.getBytes(), iv.getBytes());
        byte[] encrypted = enc.encrypt(content);
        byte[] ivAndEncrypted = concatBytes(iv.getBytes(), encrypted);
        key.clear();
        iv.clear();
        return ivAndEncrypted;
    }

    public static byte[] encryptWithSignature(byte[] content, ByteHolder key, ByteHolder iv, ByteHolder tk, boolean withSignature) throws GeneralSecurityException {
        SymmetricCipher enc = new SymmetricCipher(key.getBytes(), iv.getBytes());
        byte[] toCrypt = concatBytes(tk.getBytes(), content);
        byte[] encrypted = enc.encrypt(toCrypt);
        if (withSignature) {
            ByteHolder holder = PathUtil.getMarker();
            encrypted = concatBytes(holder.getBytes(), encrypted);
            holder.clear();
        }

        key.clear();
        iv.clear();
        tk.clear();
        return encrypted;
    }

    private static byte[] concatBytes(byte[] a, byte[] b) throws GeneralSecurityException {
        byte[] output;
        try {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            outputStream.write(a);
            outputStream.write(b);
            output = outputStream.toByteArray();
        } catch (IOException e) {
            throw new GeneralSecurityException(e);
        }
        return output;
    }
}
