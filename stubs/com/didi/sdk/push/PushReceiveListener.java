// Stands in for the push SDK's listener of the messages of one push key.
package com.didi.sdk.push;

public interface PushReceiveListener {
    void onReceive(PushResponse pushResponse);
}
