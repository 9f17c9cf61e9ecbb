package com.alvotia.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Debug;

import androidx.annotation.Nullable;

public class DebugUtils {
    /**
     * @return True if the app is debuggable. If no context is available, returns null.
     */
    @Nullable
    public static Boolean isDebugBuild() {
        Context context = AppContextHolder.getAppContext();
        if (context != null) {
            return 0 != (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE);
        } else {
            return null;
        }
    }

    public static Boolean isDebuggerAttached() {
        return Debug.isDebuggerConnected();
    }
}
