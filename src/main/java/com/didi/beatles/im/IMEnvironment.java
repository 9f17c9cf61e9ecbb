package com.didi.beatles.im;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * Facts about the app the IM pages run in.
 */
public final class IMEnvironment {

    private IMEnvironment() {
    }

    public static boolean isApkInDebug(Context context) {
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
