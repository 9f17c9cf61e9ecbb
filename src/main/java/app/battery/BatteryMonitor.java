/*
 * Handles each battery-check event by reading power-save mode and the current battery broadcast,
 * then reporting charge state and level. The power-save switch and the charging flag sent to
 * ErrorRepo are refreshed on every event. The battery tracking event is throttled: handle()
 * records only when isCheckDue() finds enough server time has passed since lastCheckTime, and then
 * moves lastCheckTime forward. All of this state sits in static fields, so every instance shares
 * it.
 */
package app.battery;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.PowerManager;

import com.didi.global.merchant.foundation.ability.env.EnvironmentRepo;
import com.didi.global.merchant.foundation.ability.net.RttTracker;
import com.didi.global.merchant.foundation.repo.ErrorRepo;
import com.didi.global.merchant.foundation.repo.RepoFactory;
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper;
import com.garmetro.didi.global.merchant.common.util.LoopIntervalConfig;

import java.util.HashMap;

import app.event.handler.EventHandler;
import logging.Logger2;
import service.ServiceLocator;

/**
 * 电量使用事件监听
 */
public class BatteryMonitor implements EventHandler<BatteryCheckEvent> {

    public static Logger2 logger = Logger2.getLogger("BatteryMonitor");

    public static final long CHECK_INTERVAL_MS = 5 * 60;
    public static final int LOW_BATTERY_THRESHOLD = 40;

    /**
     * Starting at 0 means the first isCheckDue() compares the whole server time against the
     * interval, so the first event is normally recorded at once.
     */
    public static long lastCheckTime = 0; // 第一次运行豁免

    /**
     * Starts as true and is overwritten by handle() once a battery intent can be read.
     */
    public static boolean charging = true;

    /**
     * Keeps the last seen power-save state so that checkPowerSaveMode() tracks only the off-to-on
     * switch, not every event while the mode stays on.
     */
    public static boolean powerSaveActive = false;  // 低电量保护模式

    @Override
    public void handle(BatteryCheckEvent event) {
        // Runs before the battery intent lookup, so power-save switches are still tracked when no
        // battery intent is available.
        checkPowerSaveMode();

        Intent batteryIntent = getBatteryIntent();
        if (batteryIntent == null) {
            return;
        }

        // Updated on every event, before the throttle below, so ErrorRepo gets charge changes
        // without waiting for the interval.
        charging = isCharging(batteryIntent);
        //通过充电状态更新标记
        RepoFactory.getRepo(ErrorRepo.class).setFlagAlert(charging);


        if (!isCheckDue()) {
            return;
        }

        // Battery state is written to the log only outside debug builds; the tracking event below
        // is sent in both cases.
        boolean isDebug = RepoFactory.getRepo(EnvironmentRepo.class).isDebug();
        if (!isDebug) {
            logBatteryState(batteryIntent);
        }

        int level = getBatteryLevel(batteryIntent);

        recordBattery(charging, level);
        // Moved forward only after recordBattery, so an event that returns early never delays the
        // next report.
        updateLastCheckTime();
    }

    public final void checkPowerSaveMode() {
        try {
            Application application = ServiceLocator.getService(Application.class);
            if (application == null) {
                return;
            }
            // Any failure here, including a missing service, falls to the catch below and is only
            // logged at debug level.
            PowerManager powerManager = (PowerManager) application.getSystemService(Context.POWER_SERVICE);
            boolean isPowerSaveActive = powerManager.isPowerSaveMode();
            if (isPowerSaveActive) {
                if (!powerSaveActive) {
                    powerSaveActive = true;
                    MerchantTrackHelper.trackLowPowerSwitch();
                }
            } else if (powerSaveActive) {
                powerSaveActive = false;
            }
        } catch (Exception error) {
            logger.debug("checkIsPowerSaveMode error: " + error);
        }
    }

    public static Intent getBatteryIntent() {
        IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // 电池管理器
        Application context = ServiceLocator.getService(Application.class);
        if (context == null) {
            return null;
        }
        try {
            // A null receiver registers nothing and returns the current sticky
            // ACTION_BATTERY_CHANGED intent, or null if there is none.
            Intent batteryStatus = context.registerReceiver(null, ifilter);
            return batteryStatus;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static int getBatteryLevel(Intent batteryIntent) {
        int level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        // Scales the level to a percentage and truncates it, e.g. level 37 with scale 50 gives
        // 74.0 and then 74.
        double batteryPct = level * 100 / (double) scale;
        return (int) batteryPct;
    }

    public final void recordBattery(boolean isCharging, int level) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("battery", String.valueOf(level));
        hashMap.put("charging", String.valueOf(isCharging));
        MerchantTrackHelper.trackStabilityEvent("battery", hashMap);
    }


    /*
    是否正在充电或已充满
     */
    public static boolean isCharging(Intent batteryIntent) {
        int status = batteryIntent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        // Full counts as charging, so a device that sits on the charger at 100% is still reported
        // as charging.
        boolean isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING ||
            status == BatteryManager.BATTERY_STATUS_FULL;
        return isCharging;
    }


    /**
     * 打印当前的检测时间点、充电状态和电量
     */
    public final void logBatteryState(Intent batteryIntent) {
        // isCheckDue() and the battery getters are called again here, so these lines show the same
        // values that handle() is about to record.
        logger.info("是否到达检测时间点：" + isCheckDue());
        logger.info("当前是否在充电：" + isCharging(batteryIntent));
        logger.info("当前电量：" + getBatteryLevel(batteryIntent));
    }

    /**
     * 时间预判断
     */
    public final boolean isCheckDue() {
        long now = RttTracker.getServerTime();
        long interval = LoopIntervalConfig.INSTANCE.getBatteryTrackInterval();
        // The interval is read from LoopIntervalConfig on every call, so a changed config applies
        // to the next check; it must use the same unit as RttTracker.getServerTime().
        return now - lastCheckTime >= interval;
    }

    public final void updateLastCheckTime() {
        lastCheckTime = RttTracker.getServerTime();
    }
}
