package com.didi.beatles.im;

import android.content.Context;

import com.didi.beatles.im.access.IMContext;

/**
 * Gives the IM pages the app context and the host's IMContext that IMEngine was started with.
 * Before that, the user reads as signed out (uid 0, no token).
 */
public class IMContextInfoHelper {

    private static Context sContext;

    private static IMContext sIMContext;

    public static void init(Context context, IMContext imContext) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        sIMContext = imContext;
    }

    public static Context getContext() {
        return sContext;
    }

    public static IMContext getIMContext() {
        return sIMContext;
    }

    public static long getUid() {
        return sIMContext != null ? sIMContext.getUid() : 0L;
    }

    public static String getToken() {
        return sIMContext != null ? sIMContext.getToken() : null;
    }

    public static int getAppChannel() {
        return sIMContext != null ? sIMContext.getAppChannel() : 0;
    }

    public static String getPackageName() {
        return sContext != null ? sContext.getPackageName() : null;
    }

    public static boolean openNotifyBar() {
        return sIMContext != null && sIMContext.openNotifyBar();
    }

    public static Class<?> getAppMainClass() {
        return sIMContext != null ? sIMContext.getAppMainClass() : null;
    }
}
