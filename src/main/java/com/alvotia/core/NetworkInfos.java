package com.alvotia.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkInfos {

    public static NetworkInfo getActiveNetworkInfo2(Context context) {
        FeatureFlags.checkNotNull(context);

        final ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo();
    }

    public static void ensureConnected(Context context) throws NetworkUnavailableException {
        FeatureFlags.checkNotNull(context);

        if(!isConnected(context)) {
            throw new NetworkUnavailableException();
        }
    }

    public static boolean isConnected(Context context) {
        FeatureFlags.checkNotNull(context);

        NetworkInfo info = getActiveNetworkInfo2(context);
        return info != null && info.isConnectedOrConnecting();
    }

    public boolean isConnectedNow() {
        return isConnected(AppContextHolder.getAppContext());
    }

    public NetworkInfos(Context context) {
        AppContextHolder.init(context);
    }
}
