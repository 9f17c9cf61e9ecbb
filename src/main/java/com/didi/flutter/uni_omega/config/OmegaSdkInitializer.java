/*
 * Starts the Omega SDK on the calling thread and the MAS SDK on a new background thread. Both get
 * an upload host, a tracker switch, and callbacks for user, locale and location data. The upload
 * host and tracker switch are read once at init. The callbacks read the Omega config helper each
 * time an SDK calls them, so later config updates reach only the callbacks.
 */
package com.didi.flutter.uni_omega.config;

import android.app.Application;
import android.content.Context;

import com.didi.sdk.logging.SdkLogger;
import com.didi.sdk.logging.SdkLoggerFactory;
import com.didichuxing.mas.sdk.quality.init.MASSDK;
import com.didichuxing.mas.sdk.quality.init.MASSettings;
import com.didichuxing.mas.sdk.quality.report.MASConfig;
import com.didichuxing.omega.sdk.Omega;
import com.didichuxing.omega.sdk.common.OmegaConfig;

import util2.AppInfo;

/**
 * Omega sdk初始化
 */
public final class OmegaSdkInitializer {

    /**
     * Bound to the singleton at construction; no other helper instance is used.
     */
    public UniOmegaMasFlutterConfigHelper configHelper = UniOmegaMasFlutterConfigHelper.getInstance();

    /**
     * Omega init finishes before the MAS thread starts, but MAS setup then runs at the same time
     * as the caller.
     */
    public void init(Context context) {
        initOmega(context);
        initMasAsync(context);
    }

    /**
     * The context must be an Application; any other Context makes the cast throw
     * ClassCastException on the background thread.
     */
    public final void initMasSdk(Context context) {
        initMas((Application) context);
    }

    public final void initMas(Application application) {
        // Callbacks and config are registered before MASSDK.launch, so they are in place when the
        // SDK starts.
        MASSDK.setOmegaSDKVersion(OmegaConfig.SDK_VERSION);
        initMasCallbacks();
        initMasConfig();
        MASSDK.launch(application);
    }

    public final void initMasConfig() {
        MASSettings.setUploadHost(configHelper.getOmegaConfig().getHostUrl());
        MASConfig.O = true;

        final SdkLogger logger = SdkLoggerFactory.getLogger("UniMasSdk");
        // Every MAS log line goes to the UniMasSdk logger at warn level, whatever level is passed.
        MASSettings.setPrintLogListener((int level, String message, Throwable throwable) -> {
            printLog(logger, level, message, throwable);
        });

        // 设置是否需要上传位置信息
        MASSettings.setGetLocationConfig(() -> {
            return getLocationEnabled();
        });

        // device id
        MASSettings.setGetDidiSuuid(() -> {
            return getDidiSuuid();
        });
    }

    public static void printLog(SdkLogger logger, int level, String message, Throwable throwable) {
        logger.warn(message, throwable);
    }

    public final void initMasAsync(Context context) {
        // A new thread is started on each call and is not joined.
        new Thread(() -> initMasSdk(context)).start();
    }

    public void initOmega(Context context) {
        // The upload host is read once at init; if no config is set, it comes from an empty
        // OmegaConfigModel.
        Omega.setUploadHost(configHelper.getOmegaConfig().getHostUrl());

        Omega.setGetDailingCountryCode(() -> {
            return getOmegaDailingCountryCode();
        });

        Omega.setCustomLocale(() -> {
            return getOmegaCustomLocale();
        });

        Omega.setGetPhone(() -> {
            return getOmegaPhone();
        });

        Omega.setGetUid(() -> {
            return getOmegaUid();
        });

        Omega.setGetCityId(() -> {
            return getOmegaCityId();
        });

        // Read once here, so a later config update does not change the tracker switch.
        Omega.switchFullUIAutoTracker(configHelper.getOmegaConfig().isSwitchFullUIAutoTracker());

        // 以下是初始化方法
        Omega.init(context);
    }

    public final void initMasCallbacks() {
        // MAS gets its own set of suppliers that mirror Omega's; the UI cid is the common config's
        // uid.
        MASSettings.setGetDailingCountryCode(() -> {
            return getMasDailingCountryCode();
        });

        MASSettings.setCustomLocale(() -> {
            return getMasCustomLocale();
        });

        MASSettings.setGetPhone(() -> {
            return getMasPhone();
        });

        MASSettings.setGetUid(() -> {
            return getMasUid();
        });

        MASSettings.setGetCityId(() -> {
            return getMasCityId();
        });

        MASSettings.setGetUiCid(() -> {
            return getUiCid();
        });

        MASSettings.switchFullUIAutoTracker(configHelper.getOmegaConfig().isSwitchFullUIAutoTracker());

        MASSettings.setGetChannel(() -> {
            return getChannel();
        });

        MASSettings.setGetDidiDeviceId(() -> {
            return getDeviceId();
        });
    }

    /**
     * Device id and channel come from AppInfo rather than the config helper.
     */
    public static String getDeviceId() {
        return AppInfo.getSdkId();
    }

    public static String getChannel() {
        return AppInfo.getChannelId();
    }

    public final String getOmegaDailingCountryCode() {
        return configHelper.getCommonConfig().getCountryCode();
    }

    public final String getOmegaCustomLocale() {
        return configHelper.getCommonConfig().getLocale();
    }

    public final String getOmegaPhone() {
        return configHelper.getCommonConfig().getPhone();
    }

    public final String getOmegaUid() {
        return configHelper.getCommonConfig().getUid();
    }

    /**
     * The cast narrows the city id to int.
     */
    public final int getOmegaCityId() {
        return (int) configHelper.getCommonConfig().getCityId();
    }

    public final int getMasCityId() {
        return (int) configHelper.getCommonConfig().getCityId();
    }

    public final String getUiCid() {
        return configHelper.getCommonConfig().getUid();
    }

    public final String getMasDailingCountryCode() {
        return configHelper.getCommonConfig().getCountryCode();
    }

    public final String getMasCustomLocale() {
        return configHelper.getCommonConfig().getLocale();
    }

    public final String getMasPhone() {
        return configHelper.getCommonConfig().getPhone();
    }

    public final String getMasUid() {
        return configHelper.getCommonConfig().getUid();
    }

    /**
     * Read each time MAS asks, from the Omega config's upload-location flag.
     */
    public final boolean getLocationEnabled() {
        return configHelper.getOmegaConfig().isNeedUploadLocation();
    }

    public final String getDidiSuuid() {
        return configHelper.getOmegaConfig().getDiDiSuuid();
    }
}
