package com.alvotia.core;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Digest {
    private final MessageDigest messageDigest;

    public Digest() {
        try {
            messageDigest = MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public int getDigestSize() {
        return messageDigest.getDigestLength();
    }

    public void update(byte[] input) {
        messageDigest.update(input);
    }

    public void update(byte[] input, int offset, int length) {
        messageDigest.update(input, offset, length);
    }

    public byte[] digest() {
        return messageDigest.digest();
    }

    public void reset() {
        messageDigest.reset();
    }
}
