/*
 * Tracks whether the device screen is on or off from system broadcasts. For each change it sends a
 * stability tracking event and passes a ThemeOption to DoctorManager. register creates a receiver
 * and subscribes it to the screen-on, screen-off and user-present actions. onReceive then updates
 * the shared static lastScreenType and handles each action.
 */
package com.garmetro.didi.global.merchant.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.didi.global.merchant.foundation.utility.utils.StringUtils;
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper;

import doctor.DoctorManager;

import logging.Logger2;

import java.util.HashMap;

import ui.theme.ThemeOption;

public class MerchantScreenReceiver extends BroadcastReceiver {

    public static final String TAG = "MerchantScreenReceiverTAG";
    // 1 = screen on, 2 = screen off
    public static int lastScreenType = -1;

    public Logger2 logger;

    public MerchantScreenReceiver() {
        logger = Logger2.getLogger(TAG);
    }

    /**
     * A null context registers nothing. Each call builds and registers a new instance that is not
     * kept, so two calls make every broadcast arrive twice.
     */
    public static void register(Context context) {
        if (context == null) {
            return;
        }

        MerchantScreenReceiver receiver = new MerchantScreenReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        context.registerReceiver(receiver, filter);
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            logger.warn("onReceive intent null");
            return;
        }

        logger.info("onReceive " + intent.toString() + ", lastScreenType " + lastScreenType);

        String action = intent.getAction();
        if (StringUtils.isEmpty(action)) {
            logger.warn("onReceive action null");
            return;
        }

        // Screen-on and unlock both set state 1 and are never deduplicated, so a screen-on
        // followed by an unlock tracks and dispatches twice.
        if (Intent.ACTION_SCREEN_ON.equals(action)
            || Intent.ACTION_USER_PRESENT.equals(action)) {
            lastScreenType = 1;
            logger.info("onReceive screen on");
            HashMap<String, String> params = new HashMap<>();
            params.put("action", action);
            MerchantTrackHelper.trackStabilityEvent("keep_alive_screen_on", params);
            DoctorManager.dispatchEvent(ThemeOption.createLight());
        } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
            // A screen-off arriving while the state is already 2 is dropped. From the initial -1
            // or from state 1 it is reported.
            if (lastScreenType == 2) {
                return;
            }

            lastScreenType = 2;
            logger.info("onReceive screen off");
            MerchantTrackHelper.trackStabilityEvent("keep_alive_screen_off");
            DoctorManager.dispatchEvent(ThemeOption.createOff());
        }
    }

}
