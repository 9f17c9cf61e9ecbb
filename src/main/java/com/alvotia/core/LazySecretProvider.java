package com.alvotia.core;

import androidx.annotation.Nullable;

/**
 * Loads a pair of stored values once and keeps them in memory.
 */
public class LazySecretProvider {
    private final ShellExecutor secretStore;
    private final int blobLength = 512;
    private StringPair4 cachedCredentials;

    public LazySecretProvider(ShellExecutor secretStore) {
        this.secretStore = secretStore;
    }

    /** Synchronized lazy accessor for cached credentials. Never null after success. */
    @Nullable
    public synchronized StringPair4 getCredentials() {
        if (cachedCredentials == null) {
            cachedCredentials = loadCredentials();
        }
        return cachedCredentials;
    }

    @Nullable
    private StringPair4 loadCredentials() {
        try {
            String identifierSecret = FileUtils2.readFirstLine(
                    ParamKeys2.KEY_1, blobLength);
            String instanceSecret = secretStore.readLimitedLine(
                    ParamKeys2.KEY_2, blobLength);
            return new StringPair4(identifierSecret, instanceSecret);
        } catch (Throwable e) {
            return null;
        }
    }
}
