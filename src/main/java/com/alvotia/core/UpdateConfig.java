/*
 * Bundles an update mode with an optional version, ByteCache and response callback. The private
 * constructor, used only by createDisabled, leaves version and cache null; the public one sets all
 * three, and the callback is attached afterwards.
 */
package com.alvotia.core;

public class UpdateConfig {
    private String version;
    private final UpdateMode mode;
    private ByteCache policy;
    private ResponseCallback callback;

    private UpdateConfig(UpdateMode mode) {
        this.mode = mode;
    }

    public static UpdateConfig createDisabled() {
        return new UpdateConfig(UpdateMode.DISABLED);
    }

    public UpdateMode getMode() {
        return mode;
    }

    public String getVersion() {
        return version;
    }

    public ByteCache getPolicy() {
        return policy;
    }

    public boolean isDefault() {
        return this.getMode() == UpdateMode.DEFAULT;
    }

    public enum UpdateMode {
        DISABLED,
        DEFAULT,
        FORCE_UPDATE
    }

    public UpdateConfig(String version, UpdateMode mode, ByteCache policy) {
        this.version = version;
        this.mode = mode;
        this.policy = policy;
    }

    public interface ResponseCallback {
        void deliver(byte[] cachedResponse);
    }

    public void setCallback(ResponseCallback callback) {
        this.callback = callback;
    }

    public ResponseCallback getCallback() {
        return callback;
    }

    /**
     * A config from createDisabled always returns false, since its cache is null.
     */
    public boolean isNotifyEnabled() {
        return callback != null && policy != null;
    }

    /**
     * Reads the bytes cached under version; it dereferences policy, which must be non-null.
     */
    public byte[] getResult() {
        return policy.get(version);
    }
}
