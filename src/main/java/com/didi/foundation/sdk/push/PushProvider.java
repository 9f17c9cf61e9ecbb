package com.didi.foundation.sdk.push;

/**
 * The channel that delivers push messages: its type (0 while no channel is connected) and its
 * listeners.
 */
public interface PushProvider {
    int getPushType();

    void registerListener(PushMessageListener listener);

    void unregisterListener(PushMessageListener listener);
}
