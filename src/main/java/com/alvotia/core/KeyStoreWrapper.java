/*
 * Thin layer over the platform AndroidKeyStore that looks up, deletes and creates keys by alias.
 * reset loads the keystore, and lookups on a KeyStore that has not been loaded throw, which these
 * methods report as null or false. Each method catches failures and degrades to null, false or
 * doing nothing. The exception is key generation in importEntry, whose errors reach the caller as
 * WrappedException.
 */
package com.alvotia.core;

import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.annotation.VisibleForTesting;

import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.cert.Certificate;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

public class KeyStoreWrapper implements CertificateStore {
    private static final String TAG = LogTags.tagFor(KeyStoreWrapper.class);
    @VisibleForTesting
    public static final String ANDROID_KEY_STORE = "AndroidKeyStore";

    private final KeyStore keyStore;

    public KeyStoreWrapper(Context context) {
        AppContextHolder.init(context);

        // Stays null if the keystore type is unavailable; every method then checks for null and
        // returns without touching it.
        KeyStore keyStore = null;
        try {
            keyStore = KeyStore.getInstance(ANDROID_KEY_STORE);
        } catch (KeyStoreException ignored) {
        }
        this.keyStore = keyStore;
    }

    @Override
    @Nullable
    public SecretKey getSecretKey(@NonNull String alias) {
        try {
            // The cast fails for an entry that is not a secret key, such as an EC private key, and
            // the catch turns that into null.
            return keyStore != null ? (SecretKey) keyStore.getKey(alias, null) : null;
        } catch (Throwable e) {
            return null;
        }
    }

    @Override
    public boolean containsAlias(@NonNull String alias) {
        try {
            return keyStore != null && keyStore.containsAlias(alias);
        } catch (Throwable e) {
            return false;
        }
    }

    @Override
    public void reset() {
        try {
            if (keyStore != null) {
                // Loading with null initializes the keystore without an input stream, as
                // AndroidKeyStore requires.
                keyStore.load(null);
            }
        } catch (Throwable e) {
        }
    }

    @Override
    public void deleteAlias(@NonNull String alias) {
        try {
            if (keyStore != null) {
                keyStore.deleteEntry(alias);
            }
        } catch (Throwable e) {
        }
    }

    @Override
    public void importEntry(@NonNull KeySpecHolder config) {
        try {
            // Does nothing until FeatureFlags reports ready.
            if (!FeatureFlags.isReady()) return;

            // 0: AES secret key, 1: EC key pair
            switch (config.getPurposes()) {
                // Purpose values other than 0 and 1 match no case and create nothing.
                case 0:
                    generateAesKey(config.getKeySpec());
                    break;
                case 1:
                    generateEcKeyPair(config.getKeySpec());
                    break;
            }
        } catch (WrappedException e) {
            // Generation failures are rethrown so the caller learns the key was not made; any
            // other Throwable is dropped.
            throw e;
        } catch (Throwable ignored) {
        }
    }

    @RequiresApi(23)
    private void generateAesKey(KeyGenParameterSpec keySpec) {
        try {
            KeyGenerator kg = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES,
                    ANDROID_KEY_STORE);
            kg.init(keySpec);
            // The returned key is not kept here: with the AndroidKeyStore provider the key is
            // stored under the alias named in keySpec.
            kg.generateKey();
        } catch (Exception e) {
            throw new WrappedException(e);
        }
    }

    @Override
    @Nullable
    public Certificate[] getCertificateChain(@NonNull String alias) {
        try {
            // KeyStore returns null for an unknown alias, so null means either no chain or an
            // unusable keystore.
            return keyStore != null ? keyStore.getCertificateChain(alias) : null;
        } catch (Throwable e) {
            return null;
        }
    }

    @RequiresApi(23)
    private void generateEcKeyPair(KeyGenParameterSpec keySpec) {
        try {
            KeyPairGenerator kg = KeyPairGenerator.getInstance(
                    KeyProperties.KEY_ALGORITHM_EC,
                    ANDROID_KEY_STORE);
            kg.initialize(keySpec);
            kg.generateKeyPair();
        } catch (Exception e) {
            throw new WrappedException(e);
        }
    }
}
