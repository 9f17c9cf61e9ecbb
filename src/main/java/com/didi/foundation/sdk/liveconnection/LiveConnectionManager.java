package com.didi.foundation.sdk.liveconnection;

import android.content.Context;

/**
 * The long connection that carries pushes: set up with init, run with start/connect, and read through
 * the registered listeners.
 */
public interface LiveConnectionManager {

    void init(Context context, ConnectionOptions connectionOptions);

    void start();

    void stop();

    void release();

    void connect();

    void disconnect();

    boolean isConnected();

    void setChannel(ConnectionChannel connectionChannel);

    ConnectionChannel getChannel();

    void registerListener(LiveConnectionListener2 liveConnectionListener2);

    void unregisterListener(LiveConnectionListener2 liveConnectionListener2);

    void setCallback(LiveConnectionCallback liveConnectionCallback);

    void addStateListener(ConnectionStateListener connectionStateListener);

    void removeStateListener(ConnectionStateListener connectionStateListener);
}
