/*
 * Callback that receives the previous and new values whenever a connection's state changes.
 */
package com.didi.foundation.sdk.liveconnection;

public interface ConnectionStateListener {

    void onStateChanged(int oldState, int newState);
}
