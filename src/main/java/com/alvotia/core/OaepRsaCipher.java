package com.alvotia.core;

import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Arrays;

/**
 * RSA operations: OAEP encryption and decryption, PSS signing and verification.
 */
public class OaepRsaCipher implements CryptoOps {
    private static final int SEED_LENGTH = 32;

    private final BigInteger modulus;
    private final BigInteger publicExponent;
    private final BigInteger privateExponent;
    private final SecureRandom random;

    private static final boolean ASSERTIONS_DISABLED;


    public OaepRsaCipher(BigInteger modulus, BigInteger publicExponent, BigInteger privateExponent) {
        this.modulus = modulus;
        this.publicExponent = publicExponent;
        this.privateExponent = privateExponent;
        random = new SecureRandom();
    }

    private void incrementCounter(byte[] counter) {
        if (++counter[3]!=0) {
            return;
        }
        if (++counter[2]!=0) {
            return;
        }
        if (++counter[1]!=0) {
            return;
        }
        ++counter[0];
    }

    /**
     * Turns a BigInteger into a fixed-length array of bytes.
     *
     * <p>The bytes are output as a fixed-length, unsigned
     * integer in a big-endian manner. That means that the most
     * significant byte is the zeroth element of the array.
     *
     * @param x      a non-negative value.
     * @param length the length in bytes that the result will be.
     * @return a fixed length array.
     */
    private byte[] toFixedLength(BigInteger x, int length) {
        byte[] result;
        byte[] bigBytes = x.toByteArray();

        if (bigBytes.length==length) {
            return bigBytes;
        } else if (bigBytes.length==length + 1 && bigBytes[0]==0) {
            result = new byte[length];
            System.arraycopy(bigBytes, 1, result, 0, length);
            Arrays.fill(bigBytes, (byte) 0);  // Clear old data in memory.
            return result;
        }

        if (!ASSERTIONS_DISABLED && bigBytes.length >= length) {
            throw new AssertionError();
        }

        result = new byte[length];
        System.arraycopy(bigBytes, 0, result, length - bigBytes.length, bigBytes.length);
        Arrays.fill(bigBytes, (byte) 0);
        return result;
    }

    /**
     * Calculates the public operation of RSA.
     *
     * @param input a string of bytes that will be interpreted as a number.
     * @return input ^ e mod n.
     */
    private byte[] publicOp(byte[] input) {
        BigInteger m = new BigInteger(1 /* positive */, input);
        m = m.modPow(publicExponent, modulus);
        return toFixedLength(m, modulusBytes());
    }

    private int modulusBytes() {
        return ((modulus.bitLength() + 7) >>> 3);
    }

    /**
     * Fills the array with random non-zero bytes.
     *
     * @param output the array to fill.
     */
    private void fillRandomNonZero(byte[] output) {
        int count = output.length;
        int free = 0;
        while (count > 0) {
            byte[] temp = new byte[count + 4];
            random.nextBytes(temp);
            for (int i = 0; i < temp.length && count > 0; ++i) {
                if (temp[i] != 0) {
                    output[free] = temp[i];
                    count--;
                    free++;
                }
            }
        }
    }

    /**
     * Derives the EMSA-PSS encoding of a message hash and signs it with the private key.
     *
     * @param msgHash hash of the message to be encoded.
     * @return the signature.
     * @throws GeneralSecurityException if the hash has the wrong length or if the key is too
     *                                  small.
     */
    private byte[] pssEncode(byte[] msgHash) throws GeneralSecurityException {
        byte[] seed = new byte[SEED_LENGTH];
        fillRandomNonZero(seed);

        int emBits = modulus.bitLength() - 1;
        int emLen = modulusBytes();

        if (msgHash.length != SEED_LENGTH) {
            throw new GeneralSecurityException();
        } else if (emLen < (SEED_LENGTH * 2 + 2)) {
            throw new GeneralSecurityException();
        }

        byte[] mixedHashes = new byte[emLen - SEED_LENGTH - 1];  // mixedHashes = maskedDB.
        Digest digest = new Digest();
        digest.update(new byte[8]);
        digest.update(msgHash);
        digest.update(seed);
        byte[] digestOutput = digest.digest();
        digest.reset();

        mixedHashes[emLen - SEED_LENGTH * 2 - 2] = 0x01;
        System.arraycopy(seed, 0, mixedHashes, emLen - SEED_LENGTH * 2 - 1,
                seed.length);

        mgf1Xor(mixedHashes, digest, digestOutput);
        // Clear the leading bits above emBits.
        mixedHashes[0] &= 0xff >> (8 * emLen - emBits);

        byte[] block = new byte[emLen];
        // block = mixedHashes||hash||0xbc, i.e. EMSA-PSS encoding.
        System.arraycopy(mixedHashes, 0, block, 0, mixedHashes.length);
        System.arraycopy(digestOutput, 0, block, mixedHashes.length,
                digestOutput.length);
        block[block.length - 1] = (byte) 0xbc;

        return privateOp(block);
    }

    /**
     * XORs a MGF1 mask into a block.
     *
     * @param block  a block of memory to be masked.
     * @param digest a hash object to use.
     * @param seed   the input to the MGF that generates the mask.
     */
    private void mgf1Xor(byte[] block, Digest digest,
                         byte[] seed) {
        int done = 0;
        byte[] counter = new byte[4];

        while (done < block.length) {
            digest.update(seed);
            digest.update(counter, 0, counter.length);

            byte[] digestOutput = digest.digest();
            digest.reset();

            for (int i = 0; i < digestOutput.length && done < block.length; ++i, ++done) {
                block[done] ^= digestOutput[i];
            }

            incrementCounter(counter);
        }
    }

    /**
     * Verifies an RSASSA-PSS signature.
     *
     * @param msgHash       the hash of the signed message.
     * @param signatureBlob the signature.
     * @return true iff the signature is valid.
     */
    private boolean pssVerify(byte[] msgHash, byte[] signatureBlob) {
        BigInteger m;
        // Public key operation on the signature.
        m = new BigInteger(1, publicOp(signatureBlob));
        int emBits = modulus.bitLength() - 1;
        int emLen = modulusBytes();

        int mBits = m.bitLength();
        if (mBits > emLen * 8) {
            return false;
        }

        byte[] em = toFixedLength(m, emLen);

        if (SEED_LENGTH != msgHash.length) {
            return false;
        }
        if (emLen < (SEED_LENGTH + 2)) {
            return false;
        }
        if (em[emLen - 1] != (byte) 0xbc) {
            return false;
        }

        int maskedDBLen = emLen - SEED_LENGTH - 1;
        byte[] maskedDB = Arrays.copyOfRange(em, 0, maskedDBLen);
        byte[] h = Arrays.copyOfRange(em, maskedDBLen, emLen - 1);

        byte zeroBits = (byte) (0xff >> (8 * emLen - emBits));
        if ((em[0] & ~zeroBits) != 0) {
            return false;
        }

        Digest digest = new Digest();

        mgf1Xor(maskedDB, digest, h);

        maskedDB[0] &= zeroBits;

        // Look for the 0x01 byte that separates the padding string from the salt.
        int saltStart;
        for (saltStart = 0; saltStart < maskedDB.length; saltStart++) {
            if (maskedDB[saltStart] == 0x01) {
                break;
            }
        }
        if (saltStart >= maskedDB.length) {
            saltStart = 0;
        }
        saltStart++;
        int saltLen = maskedDB.length - saltStart;
        int psLen = maskedDBLen - saltLen - 1;

        for (int i = 0; i < psLen; i++) {
            if (maskedDB[i] != 0x00) {
                return false;
            }
        }
        if (maskedDB[psLen] != 0x01) {
            return false;
        }

        byte[] salt = Arrays.copyOfRange(maskedDB, maskedDB.length - saltLen, maskedDB.length);
        digest.update(new byte[8]);
        digest.update(msgHash);
        digest.update(salt);
        byte[] h2 = digest.digest();

        return Arrays.equals(h2, h);
    }

    private byte[] oaepEncrypt(byte[] message) throws GeneralSecurityException {
        return oaepEncryptWithLabel(message, new byte[0]);
    }

    private byte[] oaepDecrypt(byte[] ciphertext) throws GeneralSecurityException {
        return oaepDecryptWithLabel(ciphertext, new byte[0]);
    }

    /**
     * Encrypts a message with RSA-OAEP.
     *
     * @param message the bytes to be encrypted.
     * @param label   the bytes of the OAEP label.
     * @return the OAEP ciphertext.
     * @throws GeneralSecurityException if the input is too long.
     */
    private byte[] oaepEncryptWithLabel(byte[] message, byte[] label) throws GeneralSecurityException {
        int modulusLen = modulusBytes();
        if (message.length > modulusLen - 2 * SEED_LENGTH - 2) {
            throw new GeneralSecurityException("Message is too large.");
        }

        Digest digest = new Digest();
        digest.update(label);
        byte[] labelHash = digest.digest();
        digest.reset();

        byte[] seed = new byte[SEED_LENGTH];
        int maskedDBLen = modulusLen - SEED_LENGTH - 1;

        byte[] maskedDB = new byte[maskedDBLen];
        System.arraycopy(labelHash, 0, maskedDB, 0, labelHash.length);
        maskedDB[maskedDBLen - message.length - 1] = 1;
        System.arraycopy(message, 0, maskedDB, maskedDBLen - message.length, message.length);

        fillRandomNonZero(seed);
        mgf1Xor(maskedDB, digest, seed);
        mgf1Xor(seed, digest, maskedDB);

        byte[] block = new byte[modulusLen];
        System.arraycopy(seed, 0, block, 1, seed.length);
        System.arraycopy(maskedDB, 0, block, 1 + seed.length, maskedDBLen);
        return publicOp(block);
    }

    /**
     * Decrypts a OAEP ciphertext.
     *
     * @param ciphertext the big-endian encoded OAEP ciphertext.
     * @param label      the bytes of the OAEP label.
     * @return the decrypted message.
     * @throws GeneralSecurityException if the size is wrong or the decryption failed.
     */
    private byte[] oaepDecryptWithLabel(byte[] ciphertext, byte[] label) throws GeneralSecurityException {
        int modulusLen = modulusBytes();
        if (ciphertext.length > modulusLen || modulusLen < SEED_LENGTH * 2 + 2) {
            throw new GeneralSecurityException("Invalid size.");
        }

        byte[] block = privateOp(ciphertext);
        byte[] seed = Arrays.copyOfRange(block, 1, SEED_LENGTH + 1);
        byte[] maskedDB = Arrays.copyOfRange(block, SEED_LENGTH + 1, block.length);

        Digest digest = new Digest();
        mgf1Xor(seed, digest, maskedDB);
        mgf1Xor(maskedDB, digest, seed);

        digest.update(label);
        byte[] labelHash = digest.digest();
        digest.reset();

        byte[] labelHash2 = Arrays.copyOfRange(maskedDB, 0, SEED_LENGTH);
        boolean labelIsValid = Arrays.equals(labelHash, labelHash2);

        int separatorPos = -1;
        byte[] db = Arrays.copyOfRange(maskedDB, SEED_LENGTH, maskedDB.length);
        // Find the 0x01 separator; any other non-zero byte before it is invalid.
        boolean onlyZeroes = true;
        boolean invalidByte = false;
        for (int i = 0; i < db.length; ++i) {
            if (onlyZeroes && db[i] == 1) {
                onlyZeroes = false;
                separatorPos = i;
            }
            if (onlyZeroes && db[i] != 0) {
                invalidByte = true;
            }
        }
        boolean plaintextIsValid = !onlyZeroes;

        if (block[0] == 0 && labelIsValid && !invalidByte && plaintextIsValid) {
            return Arrays.copyOfRange(db, separatorPos + 1, db.length);
        }
        throw new GeneralSecurityException("Decryption error");
    }

    // Verifies an RSASSA-PSS signature over the hash of data.
    @Override
    public boolean verifyMac(byte[] data, byte[] signature) {
        Digest digest = new Digest();
        byte[] digestOutput;
        digest.update(data);
        digestOutput = digest.digest();
        digest.reset();

        return pssVerify(digestOutput, signature);
    }

    // Signs the hash of data with RSASSA-PSS and returns the signature.
    @Override
    public byte[] computeMac(byte[] data) throws GeneralSecurityException {
        Digest digest = new Digest();
        byte[] digestOutput;
        digest.update(data);
        digestOutput = digest.digest();
        digest.reset();

        return pssEncode(digestOutput);
    }

    @Override
    public byte[] encrypt(byte[] data) throws GeneralSecurityException {
        return oaepEncrypt(data);
    }

    @Override
    public byte[] decrypt(byte[] data) throws GeneralSecurityException {
        return oaepDecrypt(data);
    }

    // Private key operation with random blinding.
    private byte[] privateOp(byte[] input) throws GeneralSecurityException {
        int modulusLen = modulusBytes();

        BigInteger m = new BigInteger(1, input);
        if (m.compareTo(modulus) >= 0) {
            throw new GeneralSecurityException("Message is larger than modulus");
        }

        BigInteger blindingFactor = new BigInteger(modulus.bitLength(), random);
        blindingFactor = blindingFactor.mod(modulus);

        if (blindingFactor.equals(BigInteger.ZERO)) {
            blindingFactor = BigInteger.ONE;
        }

        BigInteger blindingFactorInv;
        try {
            blindingFactorInv = blindingFactor.modInverse(modulus);
        } catch (ArithmeticException e) {
            blindingFactorInv = blindingFactor = BigInteger.ONE;
        }

        if (publicExponent!=null) {
            blindingFactor = blindingFactor.modPow(publicExponent, modulus);
        } else  {
            blindingFactorInv = blindingFactorInv.modPow(privateExponent, modulus);
        }

        m = m.multiply(blindingFactor);
        m = m.mod(modulus);
        m = m.modPow(privateExponent, modulus);
        m = m.multiply(blindingFactorInv);
        m = m.mod(modulus);

        return toFixedLength(m, modulusLen);
    }

    // Encrypts with RSA-OAEP using aad as the label.
    @Override
    public byte[] encryptWithAad(byte[] plaintext, byte[] aad) throws GeneralSecurityException {
        return oaepEncryptWithLabel(plaintext, aad);
    }

    // Decrypts with RSA-OAEP using aad as the label.
    @Override
    public byte[] decryptWithAad(byte[] ciphertext, byte[] aad) throws GeneralSecurityException {
        return oaepDecryptWithLabel(ciphertext, aad);
    }

    static {
        ASSERTIONS_DISABLED = true;
    }
}
