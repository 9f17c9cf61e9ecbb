// Stand-in for the IM SDK's host of chat actions (the IM server side is a host): no chat runs
// here, so actions are logged and dropped.
package com.didi.beatles.im.protocol.host;

import com.didi.beatles.im.utils.IMLog;

public final class IMHostLoader {

    private static final IMHostLoader HOST = new IMHostLoader();

    private IMHostLoader() {
    }

    public static IMHostLoader getHost() {
        return HOST;
    }

    public boolean invoke(String type, Object... args) {
        IMLog.d("[IMHostLoader] no chat for " + type);
        return false;
    }
}
