/*
 * Supplies the IM SDK with this app's identity and hooks: fixed service and business ids, device
 * id, app version, locale, environment and log flags, notification icons, and callbacks that open
 * links. Deep links from the SDK go through MerchantIMPush.openMainWithAction into MainActivity.
 * Settings links are opened as VIEW intents limited to this app's own package.
 */
package com.garmetro.didi.global.merchant.common.im;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.didi.beatles.im.access.audio.IMAudioConfig;
import com.didi.beatles.im.access.utils.IMBusinessConfig;
import com.didi.foundation.sdk.im.IMContextProvider;
import com.didi.global.merchant.foundation.ability.locale.MerchantLocale;
import com.didi.global.merchant.foundation.utility.support.MerchantActivityManager;
import com.didi.global.merchant.foundation.utility.support.AppContextHolder;
import com.didi.global.merchant.foundation.utility.utils.AppUtils;
import com.didi.global.merchant.foundation.utility.utils.DeviceUtils;
import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.main.activity.MainActivity;

import logging.Logger2;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import spi.ServiceProvider;

@ServiceProvider(IMContextProvider.class)
public final class MerchantImContext extends IMContextProvider {
    public Logger2 logger = Logger2.getLogger("MerchantImContext");

    @Override
    public int getServiceType() {
        return 1052;
    }

    @Override
    public int getBizIdentity() {
        return 393;
    }

    @Override
    public String getDeviceId() {
        return DeviceUtils.getImei();
    }

    @Override
    public String getAppVersion() {
        return "1.4.52";
    }

    @NonNull
    @Override
    public Locale getLocale() {
        return MerchantLocale.getInstance().getCurrentLocale();
    }

    @Override
    public boolean isTestEnv() {
        return AppUtils.isTestEnvironment();
    }

    @Override
    public boolean isLogEnabled() {
        return false;
    }

    @Override
    public boolean isMainActivityOnTop() {
        // Asks the activity manager about the same class that getMainActivityClass returns, so
        // changing that class changes both answers.
        return MerchantActivityManager.getInstance().hasActivityOf(getMainActivityClass());
    }

    @Override
    public Class<?> getMainActivityClass() {
        return MainActivity.class;
    }

    @Override
    public boolean openScheme(Context context, String deepLink) {
        // The deep link reaches MainActivity as its IM_ACTION extra, and this call always returns
        // true.
        return MerchantIMPush.getInstance().openMainWithAction(context, deepLink);
    }

    @Override
    public IMAudioConfig getAudioConfig() {
        // A new config is built on each call, with sensor use turned off.
        return new IMAudioConfig() {
            @Override
            public boolean useSensor() {
                return false;
            }
        };
    }

    @Override
    public String getDeepLink(int bizType) {
        Context context = AppContextHolder.getAppContext();
        // Returns the fixed link only when an app context exists and AppUtils reports a
        // blacklisted app. bizType is not consulted, and every other case returns null.
        if (context != null && AppUtils.hasBlacklistedApp(context)) {
            return "merchantapp://main.example/main";
        }
        return null;
    }

    @Override
    public Map<String, Integer> getIconMap() {
        // A fresh map is built on each call, and both keys point to the same notification
        // drawable.
        Map<String, Integer> iconMap = new HashMap<>();
        iconMap.put("im_chat_user_mark_icon", R.drawable.merchant_ic_notification_alpha);
        iconMap.put("im_notification_icon_id", R.drawable.merchant_ic_notification_alpha);
        return iconMap;
    }

    @Override
    public boolean isSettingsSupported() {
        return true;
    }

    @Override
    public IMBusinessConfig getBusinessConfig() {
        return null;
    }

    @Override
    public boolean goSettingLink(String settingLinkArg) {
        Uri linkUri;
        try {
            if (settingLinkArg != null) {
                Intent mIntent = new Intent(Intent.ACTION_VIEW);
                mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                linkUri = Uri.parse(settingLinkArg);
                mIntent.setData(linkUri);
                Context context = AppContextHolder.getAppContext();
                if (context != null) {
                    // setPackage confines the VIEW intent to this app. If no activity here handles
                    // the link, startActivity throws, and the catch below logs it.
                    mIntent.setPackage(context.getPackageName());
                    context.startActivity(mIntent);
                }
                // This is logged even when no app context was available and nothing was started.
                logger.log("goSettingLink use setSettingPageScheme: " + settingLinkArg);
            }
        } catch (Exception e) {
            logger.log("goSettingLink failed exception = " + e);
        }
        // true is returned in every case, including a null argument or a failed start.
        return true;
    }
}
