package com.didi.beatles.im;

import android.content.Context;

import com.didi.beatles.im.access.IMContext;
import com.didi.beatles.im.access.audio.IMAudioConfig;
import com.didi.beatles.im.module.entity.IMBusinessParam;
import com.didi.beatles.im.utils.IMLog;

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

    public static IMAudioConfig getAudioConfig() {
        return sIMContext != null ? sIMContext.getAudioConfig() : () -> false;
    }

    /**
     * The host's own sink for the IM pages' events. This app gives none, so the IM trace reports
     * them.
     */
    public static IMEventCallbackBuilder useEventCallback() {
        return null;
    }

    /**
     * Tells the host which order the open chat is about.
     */
    public static void notifyOrderId(IMBusinessParam param, long sessionId, int source) {
        IMLog.d("[notifyOrderId] order " + (param != null ? param.getsOrderId() : null) + " from " + source);
    }

    /**
     * Whether a helper chat whose notices are switched off shows so; the app shows it as it is.
     */
    public static boolean shouldShowHelperForbid() {
        return true;
    }
}
