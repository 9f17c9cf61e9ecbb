/*
 * Captures the active network's type and, for mobile networks only, its subtype, both as decimal
 * strings, or leaves them null when there is no connection.
 */
package com.alvotia.core;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkState {
    private final String type;
    private final String subtype;

    public String getSubtype() {
        return this.subtype;
    }

    public String getType() {
        return this.type;
    }

    public NetworkState(NetworkInfo networkInfo) {
        String type = null;
        String subtype = null;
        // Null or disconnected info leaves both fields null; a connected non-mobile network gets a
        // type but no subtype.
        if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
            type = String.valueOf(networkInfo.getType());
            if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                subtype = String.valueOf(networkInfo.getSubtype());
            }
        }
        this.type = type;
        this.subtype = subtype;
    }

    public NetworkState(String type, String subtype) {
        this.type = type;
        this.subtype = subtype;
    }
}
