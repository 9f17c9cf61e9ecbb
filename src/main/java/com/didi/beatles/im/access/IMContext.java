package com.didi.beatles.im.access;

import android.content.Context;
import android.net.Uri;

import com.didi.beatles.im.access.audio.IMAudioConfig;
import com.didi.beatles.im.access.style.custom.IMCustomResBuilder;
import com.didi.beatles.im.api.url.IMBaseUrl;

import java.util.ArrayList;
import java.util.Locale;

/**
 * What the host app tells the IM pages about itself: the signed-in user, its token, its look and
 * how it opens links. The app hands one to IMEngine.initIMEngine; each value is read when needed.
 */
public abstract class IMContext {

    public int getActivityTheme() {
        return 0;
    }

    public int getAppChannel() {
        return 0;
    }

    public Class<?> getAppMainClass() {
        return null;
    }

    public String getCurrenLoginUser() {
        return null;
    }

    /**
     * How voice messages play; by default on the speaker, whatever the proximity sensor says.
     */
    public IMAudioConfig getAudioConfig() {
        return () -> false;
    }

    public IMCustomResBuilder getCustomResBuilder() {
        return null;
    }

    public String getDeviceId() {
        return null;
    }

    public boolean getIMBottomConfig(int type) {
        return false;
    }

    public IMBaseUrl getIMUrlDelegate() {
        return null;
    }

    public Locale getLocale() {
        return Locale.getDefault();
    }

    public Uri getNotificationSoundUri() {
        return null;
    }

    public ArrayList<String> getQuickReplyList(int businessId) {
        return null;
    }

    public abstract String getToken();

    public abstract long getUid();

    public String getVersionName() {
        return null;
    }

    public String getWebActivityScheme() {
        return null;
    }

    public boolean handLink(Context context, String link) {
        return false;
    }

    public boolean isLoginNow() {
        return false;
    }

    public boolean isMainActivityAlive() {
        return false;
    }

    public boolean isMoveInnerStorage() {
        return false;
    }

    public boolean isPad() {
        return false;
    }

    public String locationTopScheme() {
        return null;
    }

    public boolean canRepeatRequestPermission() {
        return false;
    }

    /**
     * Whether the chat page may show the bar that asks to switch notifications on.
     */
    public boolean openNotifyBar() {
        return true;
    }

    public boolean useDecorFloatStyle() {
        return false;
    }
}
