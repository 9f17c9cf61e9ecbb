// Stand-in for the hybrid web container SDK's log: lines go to the system log.
package com.didi.onehybrid.log;

import android.util.Log;

public final class FusionLog {

    public static void logInfo(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
