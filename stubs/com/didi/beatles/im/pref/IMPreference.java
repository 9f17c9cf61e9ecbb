// Stand-in for the IM SDK's local settings, kept in the app's shared preferences.
package com.didi.beatles.im.pref;

import android.content.Context;
import android.content.SharedPreferences;

public final class IMPreference {

    private static final String NAME = "im_preference";

    private static final String KEY_NOTIFY_CLOSE_TIME = "notify_close_time";

    private static volatile IMPreference instance;

    private final SharedPreferences preferences;

    private IMPreference(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static IMPreference getInstance(Context context) {
        if (instance == null) {
            synchronized (IMPreference.class) {
                if (instance == null) {
                    instance = new IMPreference(context);
                }
            }
        }
        return instance;
    }

    public long getNotifyCloseTime() {
        return preferences.getLong(KEY_NOTIFY_CLOSE_TIME, 0L);
    }

    public void setNotifyCloseTime(long time) {
        preferences.edit().putLong(KEY_NOTIFY_CLOSE_TIME, time).apply();
    }
}
