package com.didi.foundation.sdk.push;

/**
 * Receives the payload of each push message.
 */
public interface PushMessageListener {
    void onMessageReceived(String payload);
}
