// Stands in for the push SDK's listener of long-link connection results.
package com.didi.sdk.push;

public interface PushConnectionListener {
    void onConnection(PushConnResult result);
}
