/*
 * Answers the IM engine's environment queries from two shared holders: native host settings from
 * UniNativeImInitHelper, and IM and SDK config from UniImFlutterConfigHelper. Each getter reads
 * its holder at call time, so answers follow later config updates without recreating the context.
 * Both holders return empty objects when nothing is stored, so before configuration these getters
 * see field defaults rather than a null holder. A few answers are fixed constants.
 */
package com.didi.flutter.uni_im.config;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.Nullable;

import com.didi.beatles.im.access.IMContext;
import com.didi.beatles.im.access.style.custom.IMCustomResBuilder;
import com.didi.beatles.im.api.url.IMBaseUrl;
import util2.AppInfo;
import util2.SafeParser;

import java.util.ArrayList;
import java.util.Locale;

public class UniFoundationIMContext extends IMContext {

    /**
     * Only the singleton instances are cached; the configs they hold are still read fresh on each
     * call.
     */
    private final UniImFlutterConfigHelper flutterHelper = UniImFlutterConfigHelper.getInstance();
    private final UniNativeImInitHelper nativeHelper = UniNativeImInitHelper.getInstance();

    @Override
    public int getActivityTheme() {
        return nativeHelper.getNativeConfig().activityTheme;
    }

    @Override
    public int getAppChannel() {
        // An explicit cast narrows the model's channel value to the int the engine expects.
        return (int) flutterHelper.getFlutterConfig().getAppChannel();
    }

    @Override
    public Class<?> getAppMainClass() {
        return nativeHelper.getNativeConfig().appMainClass;
    }

    @Override
    public String getCurrenLoginUser() {
        return null;
    }

    @Override
    public IMCustomResBuilder getCustomResBuilder() {
        // A new builder on each call; its getters read the current config only when invoked, and
        // may return null.
        return new IMCustomResBuilder() {
            @Nullable
            @Override
            public String getPermissionCameraDesc() {
                return flutterHelper.getFlutterConfig().getAndroidPermissionCameraDesc();
            }

            @Nullable
            @Override
            public String getPermissionMicroDesc() {
                return flutterHelper.getFlutterConfig().getAndroidPermissionMicroDesc();
            }
        };
    }

    @Override
    public String getDeviceId() {
        return AppInfo.getSdkId();
    }

    @Override
    public boolean getIMBottomConfig(int type) {
        return false;
    }

    @Override
    public IMBaseUrl getIMUrlDelegate() {
        // A new instance on each call; it holds no state and reads hosts from the helper every
        // time.
        return new IMApiUrlGlobal();
    }

    @Override
    @Nullable
    public Locale getLocale() {
        // Falls back to "en-US" when no locale is set. forLanguageTag expects hyphenated BCP 47
        // tags, and ignores an ill-formed subtag and everything after it instead of throwing.
        String language = flutterHelper.getSdkConfig().getLocale();
        if (language == null) {
            language = "en-US";
        }
        return Locale.forLanguageTag(language);
    }

    @Override
    public Uri getNotificationSoundUri() {
        return null;
    }

    @Override
    public ArrayList<String> getQuickReplyList(int businessId) {
        return null;
    }

    @Override
    public String getToken() {
        return flutterHelper.getSdkConfig().getToken();
    }

    @Override
    public long getUid() {
        // The uid is held as a string in the SDK config and converted to the long the engine
        // expects.
        return SafeParser.parseLongOrZero(flutterHelper.getSdkConfig().getUid());
    }

    @Override
    public String getVersionName() {
        return AppInfo.getVersionName();
    }

    @Override
    public String getWebActivityScheme() {
        return flutterHelper.getFlutterConfig().getAndroidWebActivityScheme();
    }

    @Override
    public boolean handLink(Context context, String link) {
        // Delegates to the host's link handler; with none configured, the link is reported as not
        // handled.
        LinkHandler linkHandler = nativeHelper.getNativeConfig().linkHandler;
        if (linkHandler != null) {
            return linkHandler.handleLink(context, link);
        } else {
            return false;
        }
    }

    @Override
    public boolean isLoginNow() {
        return flutterHelper.getSdkConfig().isLogin();
    }

    @Override
    public boolean isMainActivityAlive() {
        return nativeHelper.getNativeConfig().mainActivityAlive;
    }

    @Override
    public boolean isMoveInnerStorage() {
        return flutterHelper.getFlutterConfig().isAndroidAIsMoveInnerStorage();
    }

    @Override
    public boolean isPad() {
        return flutterHelper.getFlutterConfig().isPad();
    }

    @Override
    public String locationTopScheme() {
        return flutterHelper.getFlutterConfig().getAndroidLocationTopScheme();
    }

    @Override
    public boolean canRepeatRequestPermission() {
        return true;
    }

    @Override
    public boolean useDecorFloatStyle() {
        return flutterHelper.getFlutterConfig().isAndroidUseDecorFloatStyle();
    }

}
