/*
 * Sends socket-connection callback events to Omega under a single event name. An Apollo toggle,
 * read once when the singleton is built, gates the sending. Each sent map gets the latest push IP
 * source added to it.
 */
package com.didi.sdk.push;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.omega.sdk.Omega;

import java.util.Map;

public class SocketConnEventTracker {
    private static final String TAG = "SocketConnPushEventTracker";

    private static final String APOLLO_KEY_PUSH_EVENT_REPORT = "ibt_socket_conn_toggle";

    private boolean mAllow;
    /**
     * Stays -1 until updatePushIpSource is called.
     */
    private int pushIpSource = -1;

    public static class SingletonHolder {
       /**
        * Built the first time getInstance runs, so the toggle is read then and never re-read.
        */
       private static SocketConnEventTracker INSTANCE = new SocketConnEventTracker();

       private SingletonHolder() {}
    }

    public static SocketConnEventTracker getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private SocketConnEventTracker() {
        mAllow = Apollo.getToggle(APOLLO_KEY_PUSH_EVENT_REPORT, false).allow();
        PushLog.d(TAG, "push event tracker enabled ? " + mAllow);
    }

    public void trackEvent(Map<String, Object> params) {
        if (mAllow && params != null) {
            // Writes into the caller's map, which then keeps this extra key.
            params.put("push_ip_source", pushIpSource);
            Omega.trackEvent("tech_socket_conn_callback", params);
        }
    }

    public void updatePushIpSource(int source) {
        pushIpSource = source;
    }
}
