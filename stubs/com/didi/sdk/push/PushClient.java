// Stands in for the push SDK's long-link client; no push server runs here, so it never connects.
package com.didi.sdk.push;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PushClient {
    private static final PushClient CLIENT = new PushClient();

    private final Map<PushKey, List<PushReceiveListener>> listeners = new HashMap<>();

    private PushClient() {
    }

    public static PushClient getClient() {
        return CLIENT;
    }

    public synchronized void registerMessageListener(PushKey key, PushReceiveListener listener) {
        List<PushReceiveListener> list = listeners.get(key);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(key, list);
        }
        list.add(listener);
    }

    public synchronized void unregisterMessageListener(PushKey key, PushReceiveListener listener) {
        List<PushReceiveListener> list = listeners.get(key);
        if (list != null) {
            list.remove(listener);
        }
    }

    public void startPush() {
    }

    public void stopPush() {
    }

    public boolean isConnected() {
        return false;
    }
}
