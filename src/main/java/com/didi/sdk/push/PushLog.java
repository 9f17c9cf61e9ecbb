package com.didi.sdk.push;

import android.util.Log;

public final class PushLog {

    private PushLog() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
