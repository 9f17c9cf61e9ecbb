/*
 * Contract for symmetric encryption and decryption, with and without associated data, plus MAC
 * creation and checking; verifyMac reports a mismatch by returning false rather than throwing.
 */
package com.alvotia.core;

import java.security.GeneralSecurityException;

public interface CryptoOps {
    byte[] encrypt(byte[] plaintext) throws GeneralSecurityException;

    byte[] encryptWithAad(byte[] plaintext, byte[] associatedData) throws GeneralSecurityException;

    byte[] decrypt(byte[] ciphertext) throws GeneralSecurityException;

    byte[] decryptWithAad(byte[] ciphertext, byte[] associatedData) throws GeneralSecurityException;

    byte[] computeMac(byte[] data) throws GeneralSecurityException;

    boolean verifyMac(byte[] data, byte[] mac);
}
