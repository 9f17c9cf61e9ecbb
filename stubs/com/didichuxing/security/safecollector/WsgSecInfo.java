// Stand-in for the security SDK's device-info collector: answers from the app's own context.
package com.didichuxing.security.safecollector;

import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class WsgSecInfo {

    private WsgSecInfo() {
    }

    /** The package name of the app. */
    public static String n0(Context context) {
        return context == null ? null : context.getPackageName();
    }

    /** Whether no screen of the app is in the foreground now. */
    public static boolean isBackground() {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(info);
        return info.importance > ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }

    /** The secure setting that names the app chosen to mock locations. */
    public static String getMockLocationAppSettingKey() {
        return "mock_location_app";
    }

    /** Whether the device has a connected network now. */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = context == null ? null
                : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
