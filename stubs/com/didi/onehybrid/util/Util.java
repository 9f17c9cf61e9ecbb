// Stand-in for the hybrid web container SDK's helpers.
package com.didi.onehybrid.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public class Util {

    /** Whether the app is a debuggable build. */
    public static boolean isDebug(Context context) {
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
