package com.alvotia.core;

import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class HmacCalculator {
    private static final String ALGORITHM = "HmacSHA256";

    private final Mac mac;

    public HmacCalculator(byte[] key) {
        try {
            mac = Mac.getInstance(ALGORITHM);
            mac.init(new SecretKeySpec(key, ALGORITHM));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public void update(byte[] input) {
        mac.update(input);
    }

    public byte[] doFinal() {
        return mac.doFinal();
    }
}
