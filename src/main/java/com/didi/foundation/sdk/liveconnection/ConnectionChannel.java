package com.didi.foundation.sdk.liveconnection;

/**
 * Told which channel the connection runs on.
 */
public interface ConnectionChannel {

    void onChannel(String channel);
}
