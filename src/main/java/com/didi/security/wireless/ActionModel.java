package com.didi.security.wireless;

import android.util.Log;

public final class ActionModel {

    private ActionModel() {
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
