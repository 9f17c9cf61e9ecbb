package com.didi.beatles.im.plugin;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Where the plugins reach the chat pages that are open.
 */
public final class IMHostProxy {
    private static final IMHostProxy INSTANCE = new IMHostProxy();

    private final List<IMPluginSendListener> sendListeners = new CopyOnWriteArrayList<>();

    public static IMHostProxy getInstance() {
        return INSTANCE;
    }

    public void registerPluginSendListener(IMPluginSendListener listener) {
        if (listener != null && !sendListeners.contains(listener)) {
            sendListeners.add(listener);
        }
    }

    public void unregisterPluginSendListener(IMPluginSendListener listener) {
        sendListeners.remove(listener);
    }
}
