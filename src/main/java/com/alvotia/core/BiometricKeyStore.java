package com.alvotia.core;

import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyPermanentlyInvalidatedException;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.annotation.VisibleForTesting;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

/**
 * Keeps a counter token tied to a key in the platform key store that requires user authentication.
 * Each time a new biometric enrollment invalidates that key, the token's code goes up by one and
 * the token is persisted.
 */
public class BiometricKeyStore implements ResultHolder {
    private static final String logTag = LogTags.tagFor(BiometricKeyStore.class);
    private static final boolean loggingEnabled = false;
    private static final boolean tracingEnabled = false;
    private static final long oneHourMillis = TimeUnit.HOURS.toMillis(1L);
    @VisibleForTesting
    public static final String keyAlias = PathUtil.getKeyAlias();
    private final RemoteConfig config;
    private final CertificateStore keyStore;
    private final BiometryInfoStore cacheStore;
    private final StateStore clock;
    @VisibleForTesting
    public final AtomicReference<IntLongPair> cachedToken;
    private Long lastUpdatedAt = null;

    public static class KeyManagerBuilder {
        private CertificateStore keyStore;
        private StateStore clock;
        private RemoteConfig config;
        private BiometryInfoStore cacheStore;
        private Context context;

        public KeyManagerBuilder setContext(Context context) {
            this.context = context;
            return this;
        }

        public KeyManagerBuilder setConfig(RemoteConfig config) {
            this.config = config;
            return this;
        }

        public KeyManagerBuilder setCacheStore(BiometryInfoStore cacheStore) {
            this.cacheStore = cacheStore;
            return this;
        }

        public KeyManagerBuilder setKeyStore(CertificateStore keyStore) {
            this.keyStore = keyStore;
            return this;
        }

        public static StateStore getClock(KeyManagerBuilder this$0) {
            return this$0.clock;
        }

        public KeyManagerBuilder setClock(StateStore clock) {
            this.clock = clock;
            return this;
        }

        public static CertificateStore getKeyStore(KeyManagerBuilder this$0) {
            return this$0.keyStore;
        }

        public BiometricKeyStore build() {
            return new BiometricKeyStore(this);
        }

        public static Context getContext(KeyManagerBuilder this$0) {
            return this$0.context;
        }

        public static BiometryInfoStore getCacheStore(KeyManagerBuilder this$0) {
            return this$0.cacheStore;
        }

        public static RemoteConfig getConfig(KeyManagerBuilder this$0) {
            return this$0.config;
        }
    }

    private boolean isFeatureEnabled() {
        return this.config.getBoolean(DecodedStrings.BIOMETRY_ENABLED, false);
    }

    /**
     * The first call always refreshes. Later calls refresh only while the "bmt_shd_upd" flag is
     * on, and only when the interval has passed (default one hour) or the clock has changed
     * against lastUpdatedAt. With the flag off, the first refresh is the only one.
     */
    private boolean needsRefresh() {
        if (this.lastUpdatedAt == null) {
            return true;
        } else {
            if (config.getBoolean("bmt_shd_upd", false)) {
                long nowMillis = this.clock.getLastTime();
                long refreshIntervalMillis = this.config.getLong(DecodedStrings.BIOMETRY_REFRESH_INTERVAL, oneHourMillis);
                return TimeUtils2.isIntervalElapsed((long)this.lastUpdatedAt, nowMillis, refreshIntervalMillis) || TimeUtils2.isBefore((long)this.lastUpdatedAt, nowMillis);
            }
            return false;
        }
    }

    @RequiresApi(api = 24)
    private void createKey() {
        // Purpose 3 is encrypt plus decrypt. setInvalidatedByBiometricEnrollment needs API 24 and
        // is what makes a new enrollment surface as KeyPermanentlyInvalidatedException in
        // verifyCipher.
        KeyGenParameterSpec keySpec = new KeyGenParameterSpec.Builder(keyAlias, 3)
                .setBlockModes("CBC")
                .setEncryptionPaddings("PKCS7Padding")
                .setUserAuthenticationRequired(true)
                .setInvalidatedByBiometricEnrollment(true)
                .build();

        try {
            keyStore.importEntry(new KeySpecHolder(keySpec, 0));
        } catch (WrappedException e) {
            // a key that cannot be created is left missing
        }
    }

    private SecretKey loadKey() {
        keyStore.reset();
        return keyStore.getSecretKey(keyAlias);
    }

    @RequiresApi(api = 24)
    private void ensureKey() {
        if (this.loadKey() == null) {
            createKey();
        }
    }

    @RequiresApi(api = 23)
    @VisibleForTesting
    public void verifyCipher() throws InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException {
        // Only init is done and no data is encrypted. Init on an invalidated key is where
        // KeyPermanentlyInvalidatedException is thrown.
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
        cipher.init(1, this.loadKey());
    }

    @VisibleForTesting
    @RequiresApi(api = 24)
    public void refreshToken() {
        try {
            ensureKey();
            verifyCipher();

            IntLongPair current = cachedToken.get();

            // The first successful check with no token in memory starts the counter at code 0.
            if (current == null) {
                storeToken(null, clock.getCount());
            }
        } catch (Throwable th) {
            // Any other failure is swallowed and leaves the token as it was. After an invalidation
            // the code is bumped first, then a key is created again under the same alias.
            if (th instanceof KeyPermanentlyInvalidatedException) {
                long newCycle = clock.getCount();
                storeToken(cachedToken.get(), newCycle);
                createKey();
            }
        }
    }

    /**
     * Synchronized so the lastUpdatedAt check and the refresh cannot interleave between threads.
     * With the feature off or below API 24, the persisted token is wiped and null is returned.
     */
    @Nullable
    @Override
    public synchronized IntLongPair getResult() {
        if (isFeatureEnabled() && FeatureFlags.isApi24OrAbove()) {
            if (needsRefresh()) {
                // Set before refreshing, so a refresh that fails still waits a full interval
                // before the next try.
                lastUpdatedAt = clock.getLastTime();
                refreshToken();
            }
        } else {
            cacheStore.clear();
            cachedToken.set(null);
        }

        return cachedToken.get();
    }

    /**
     * With the feature on, this restores the persisted token into memory and makes sure the key
     * exists. With it off, both the stored and in-memory token are wiped.
     */
    @Override
    public void clear() {
        if (isFeatureEnabled()) {
            IntLongPair token = cacheStore.load();
            cachedToken.set(token);
            if (FeatureFlags.isApi24OrAbove()) {
                ensureKey();
            }
        } else {
            cacheStore.clear();
            cachedToken.set(null);
        }
    }

    /**
     * Null starts at code 0; otherwise code 2 becomes 3 with the new cycle. compareAndSet replaces
     * the cache only if it still holds current, but the save happens either way.
     */
    private void storeToken(IntLongPair current, long newCycle) {
        IntLongPair newToken = current == null ? new IntLongPair(0, newCycle) : new IntLongPair(current.getCode() + 1, newCycle);
        this.cachedToken.compareAndSet(current, newToken);
        this.cacheStore.save(newToken);
    }

    @VisibleForTesting
    public BiometricKeyStore(KeyManagerBuilder builder) {
        AppContextHolder.init(KeyManagerBuilder.getContext(builder));
        this.cacheStore = KeyManagerBuilder.getCacheStore(builder);
        this.keyStore = KeyManagerBuilder.getKeyStore(builder);
        this.clock = KeyManagerBuilder.getClock(builder);
        this.config = KeyManagerBuilder.getConfig(builder);
        this.cachedToken = new AtomicReference<>();
    }
}
