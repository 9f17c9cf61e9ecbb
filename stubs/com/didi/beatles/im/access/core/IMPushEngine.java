// Stand-in for the IM SDK's push engine (pushes come from the IM server, a host): which chat is open in front.
package com.didi.beatles.im.access.core;

public final class IMPushEngine {
    public static volatile long holdMessageSessionId;

    private IMPushEngine() {
    }
}
