/*
 * Process-wide facade for the live connection. It looks up an implementation of
 * LiveConnectionManager once, when constructed, and forwards every call to it unchanged. If the
 * lookup produces no implementation, each void method does nothing, isConnected reports false and
 * getChannel returns null, so callers need no null checks of their own.
 */
package com.didi.foundation.sdk.liveconnection;

import android.content.Context;

public final class LiveConnectionService implements LiveConnectionManager {

    /**
     * Resolved once per instance through the foundation SPI loader and cast to the interface;
     * because it is final, an implementation missing at construction stays missing for the life of
     * this object.
     */
    public final LiveConnectionManager delegate = (LiveConnectionManager) com.didichuxing.foundation.spi.ServiceLoader.load(LiveConnectionManager.class).get();

    /**
     * The first call loads Singleton, which creates the shared instance; JVM class initialisation
     * ensures this happens exactly once, even under concurrent calls.
     */
    public static final LiveConnectionService getInstance() {
        return Singleton.INSTANCE;
    }

    public static final class Singleton {
        static final LiveConnectionService INSTANCE = new LiveConnectionService();

        private Singleton() {
        }
    }

    /**
     * Public, so direct construction creates a separate wrapper with its own delegate lookup,
     * distinct from the one getInstance returns.
     */
    public LiveConnectionService() {
    }

    @Override
    public final void setChannel(ConnectionChannel connectionChannel) {
        if (this.delegate != null) {
            this.delegate.setChannel(connectionChannel);
        }
    }

    @Override
    public final boolean isConnected() {
        if (this.delegate != null) {
            return this.delegate.isConnected();
        }
        return false;
    }

    @Override
    public final void release() {
        if (this.delegate != null) {
            this.delegate.release();
        }
    }

    @Override
    public final void stop() {
        if (this.delegate != null) {
            this.delegate.stop();
        }
    }

    @Override
    public final void unregisterListener(LiveConnectionListener2 liveConnectionListener2) {
        if (this.delegate != null) {
            this.delegate.unregisterListener(liveConnectionListener2);
        }
    }

    @Override
    public final void setCallback(LiveConnectionCallback liveConnectionCallback) {
        if (this.delegate != null) {
            this.delegate.setCallback(liveConnectionCallback);
        }
    }

    @Override
    public final void addStateListener(ConnectionStateListener connectionStateListener) {
        if (this.delegate != null) {
            this.delegate.addStateListener(connectionStateListener);
        }
    }

    @Override
    public final void removeStateListener(ConnectionStateListener connectionStateListener) {
        if (this.delegate != null) {
            this.delegate.removeStateListener(connectionStateListener);
        }
    }

    @Override
    public final void connect() {
        if (this.delegate != null) {
            this.delegate.connect();
        }
    }

    @Override
    public final void disconnect() {
        if (this.delegate != null) {
            this.delegate.disconnect();
        }
    }

    @Override
    public final void registerListener(LiveConnectionListener2 liveConnectionListener2) {
        if (this.delegate != null) {
            this.delegate.registerListener(liveConnectionListener2);
        }
    }

    @Override
    public final void start() {
        if (this.delegate != null) {
            this.delegate.start();
        }
    }

    @Override
    public final void init(Context context, ConnectionOptions connectionOptions) {
        if (this.delegate != null) {
            this.delegate.init(context, connectionOptions);
        }
    }

    @Override
    public final ConnectionChannel getChannel() {
        if (this.delegate != null) {
            return this.delegate.getChannel();
        }
        return null;
    }
}
