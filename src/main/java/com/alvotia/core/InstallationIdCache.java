package com.alvotia.core;

import android.util.Base64;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

public class InstallationIdCache {

    private static final String LOG_TAG = LogTags.tagFor(InstallationIdCache.class);

    @MarkerAnnotation
    private static final AtomicReference<InstallationIdCache> INSTANCE = new AtomicReference<>();

    @VisibleForTesting
    public final AtomicReference<String> cachedId = new AtomicReference<>();

    private InstallationIdCache() {}

    public static void clear() {
        getInstance().cachedId.set(null);
    }

    public static InstallationIdCache getInstance() {
        InstallationIdCache result = INSTANCE.get();
        if (result == null) {
            INSTANCE.compareAndSet(null, new InstallationIdCache());
            result = INSTANCE.get();
        }
        return result;
    }

    @Nullable
    public String getId() {
        return cachedId.get();
    }

    @Nullable
    private String computeId(String requestId) {
        if (requestId == null) {
            return null;
        }

        try {
            final String installId = DeviceUtils.getOrCreateInstallId(AppContextHolder.getAppContext());
            final ByteHolder keyBytes = PathUtil.getCipherKey();
            final ByteHolder ivBytes = new ByteHolder(hashPrefix(installId));
            byte[] encryptedBytes = CryptoHelper.encryptWithIv((installId + ":" + requestId).getBytes(), keyBytes, ivBytes);
            final byte[] installationBytes = Base64.encode(encryptedBytes, 11);
            return new String(installationBytes).trim();
        } catch (GeneralSecurityException ignored) {
            Logger2.logVerbose("Failed to obtain installation id.");
            return null;
        }
    }

    private byte[] hashPrefix(final String key) {
        final Digest hasher = new Digest();
        hasher.update(key.getBytes());
        final byte[] hashedKey = hasher.digest();
        return Arrays.copyOfRange(hashedKey, 0, 16);
    }

    public void initId(String requestId) {
        if (this.cachedId.get() != null) {
            return;
        }
        this.cachedId.set(computeId(requestId));
    }
}
