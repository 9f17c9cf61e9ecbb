/*
 * Applies the stored location config to the DIDILocationManager singleton. initLocation reads both
 * configs from UniLocationFlutterConfigHelper and sets locate mode, app version, phone, package
 * name and coordinate type. It then takes the manager's default update option, sets its interval
 * mode and module key, and keeps it in a static field. The two converters turn the config's
 * numeric codes into SDK enums, and UniLocationPlugin.appContext is passed to the manager, so it
 * must be set first.
 */
package com.didi.flutter.uni_location.config;

import com.didi.flutter.uni_location.UniLocationPlugin;
import com.didi.sdk.logging.SdkLogger;
import com.didi.sdk.logging.SdkLoggerFactory;
import com.didichuxing.bigdata.dp.locsdk.Config;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationManager;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationUpdateOption;
import app.uni.config.CommonConfigModel;
import app.location.UniLocationConfig;
import util2.AppInfo;

public final class UniLocationInitHelper {
    public static final SdkLogger logger = SdkLoggerFactory.getLogger("UniLocationInitHelper");
    /**
     * Set by initLocation; null until that method has run its main branch.
     */
    public static DIDILocationUpdateOption locationUpdateOption;

    /**
     * Unlisted codes, including 0 and 3, map to NORMAL; for example, 2 gives HIGH_FREQUENCY.
     */
    public static DIDILocationUpdateOption.IntervalMode toIntervalMode(int intervalType) {
        switch (intervalType) {
            case 1:
                return DIDILocationUpdateOption.IntervalMode.SUPER_HIGH_FREQUENCY;
            case 2:
                return DIDILocationUpdateOption.IntervalMode.HIGH_FREQUENCY;
            case 4:
                return DIDILocationUpdateOption.IntervalMode.LOW_FREQUENCY;
            case 5:
                return DIDILocationUpdateOption.IntervalMode.BATTERY_SAVE;
            case 6:
                return DIDILocationUpdateOption.IntervalMode.MORE_BATTERY_SAVE;
            default:
                return DIDILocationUpdateOption.IntervalMode.NORMAL;
        }
    }

    public static Config.LocateMode toLocateMode(int locateMode) {
        switch (locateMode) {
            // The default branch falls through into case 0, so every value except 1 gives
            // SAVE_GPS_POWER.
            default:
            case 0:
                return Config.LocateMode.SAVE_GPS_POWER;
            case 1:
                return Config.LocateMode.HIGH_ACCURATE;
        }
    }

    public static void initLocation() {
        logger.error("initLocation");
        CommonConfigModel commonConfigModel = UniLocationFlutterConfigHelper.getInstance().getCommonConfig();
        UniLocationConfig locationConfig = UniLocationFlutterConfigHelper.getInstance().getLocationConfig();
        // Both getters substitute a new object when a config is unset, so this check passes
        // whenever they are used.
        if (commonConfigModel != null && locationConfig != null) {
            DIDILocationManager locationManager = DIDILocationManager.getInstance(UniLocationPlugin.appContext);
            // Zero or a negative value leaves the manager's locate mode as it was; the long is
            // narrowed to int before mapping.
            if (locationConfig.getAndroidLocateMode() > 0) {
                locationManager.setLocateMode(toLocateMode((int) locationConfig.getAndroidLocateMode()));
            }
            String appPackageName = AppInfo.getPackageName();
            locationManager.setAppVersion(AppInfo.getVersionName());
            // A failure while setting the phone is logged at debug level and does not stop the
            // remaining setup.
            try {
                locationManager.setPhone(commonConfigModel.getPhone());
            } catch (Exception e) {
                logger.debug(e.getMessage());
            }
            locationManager.setAppPackageName(appPackageName);
            locationManager.setCoordinateType(0);
            locationUpdateOption = locationManager.getDefaultUpdateOption();
            // Non-positive interval codes set NORMAL explicitly instead of leaving the default
            // option's mode.
            if (locationConfig.getAndroidIntervalType() > 0) {
                DIDILocationUpdateOption.IntervalMode intervalMode = toIntervalMode((int) locationConfig.getAndroidIntervalType());
                locationUpdateOption.setIntervalMode(intervalMode);
            } else {
                locationUpdateOption.setIntervalMode(DIDILocationUpdateOption.IntervalMode.NORMAL);
            }
            locationUpdateOption.setModuleKey(appPackageName);
        }
    }
}
