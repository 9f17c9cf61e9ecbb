// Stand-in for the IM SDK's listener of IM pushes that arrive through the app's push channel.
package com.didi.beatles.im.access.core;

public interface IMNotifyLister {
    void onPushArrive(String payload, int type);
}
