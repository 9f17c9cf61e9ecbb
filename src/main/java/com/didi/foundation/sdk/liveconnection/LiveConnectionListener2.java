package com.didi.foundation.sdk.liveconnection;

/**
 * Receives the pushes of one push key.
 */
public interface LiveConnectionListener2 {

    int getPushKey();

    void onReceive(LiveConnectionMessage message);
}
