package com.didi.beatles.im;

import android.content.Context;

/**
 * The host values that the IM network and storage code reads; they come from IMContextInfoHelper.
 */
public class IMCommonContextInfoHelper {

    public static Context getContext() {
        return IMContextInfoHelper.getContext();
    }

    public static long getUid() {
        return IMContextInfoHelper.getUid();
    }

    public static String getToken() {
        return IMContextInfoHelper.getToken();
    }

    public static int getAppChannel() {
        return IMContextInfoHelper.getAppChannel();
    }
}
