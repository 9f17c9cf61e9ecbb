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

    private static final String KEY_TOP_GUIDE_SHOWN = "top_view_guide_shown";
    private static final String KEY_PHONE_GUIDE_SHOWN = "phone_guide_shown_";
    private static final String KEY_FEED_GUIDE_SHOWN = "feed_guide_shown_";
    private static final String KEY_ADD_WORD_GUIDE_NUM = "add_word_guide_num";

    public boolean shouldShowTopGuide() {
        return !preferences.getBoolean(KEY_TOP_GUIDE_SHOWN, false);
    }

    public void hasShowTopViewGuide() {
        preferences.edit().putBoolean(KEY_TOP_GUIDE_SHOWN, true).apply();
    }

    public boolean isPhoneGuideShow(long uid) {
        return preferences.getBoolean(KEY_PHONE_GUIDE_SHOWN + uid, false);
    }

    public void setPhoneGuideShow(long uid) {
        preferences.edit().putBoolean(KEY_PHONE_GUIDE_SHOWN + uid, true).apply();
    }

    public boolean isFeedGuideShow(long uid) {
        return preferences.getBoolean(KEY_FEED_GUIDE_SHOWN + uid, false);
    }

    public void setFeedGuideShow(long uid) {
        preferences.edit().putBoolean(KEY_FEED_GUIDE_SHOWN + uid, true).apply();
    }

    public int getMessageListShowAddWordGuideNum() {
        return preferences.getInt(KEY_ADD_WORD_GUIDE_NUM, 0);
    }

    public void addMessageListShowAddWordGuideNum() {
        preferences.edit().putInt(KEY_ADD_WORD_GUIDE_NUM, getMessageListShowAddWordGuideNum() + 1).apply();
    }
}
