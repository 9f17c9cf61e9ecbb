/*
 * Reacts to state reports from the live connection service. Each report is logged and then handled
 * by its return code: two codes call the auth-failed callback a capped number of times, and one
 * code releases the merchant live connection. After that, the service's current connected flag is
 * read. A business error is tracked when the flag falls from true to false between two reports,
 * and the raw codes are dispatched as a mode condition. The retry counter and the last-connected
 * flag persist across calls on the same instance.
 */
package com.garmetro.didi.global.merchant.common.push.listeners;

import com.didi.foundation.sdk.liveconnection.ConnectionStateListener;
import com.didi.foundation.sdk.liveconnection.LiveConnectionService;
import com.garmetro.didi.global.merchant.common.push.MerchantLiveConnection;
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper;

import doctor.DoctorManager;
import logging.Logger2;
import ui.mode.ModeCondition;

public class LiveConnectionListener implements ConnectionStateListener {

    public static final String TAG = "LiveConnectionListenerTAG";
    /**
     * Only incremented here, and only when the callback actually runs, so it counts delivered
     * auth-failure callbacks rather than auth-failure reports.
     */
    public int retryCount = 0;
    /**
     * With retryCount starting at 0, the callback runs for counts 0 through 4, so five times at
     * most.
     */
    public static final int MAX_RETRY_COUNT = 5;
    public Callback callback;
    public Logger2 logger = Logger2.getLogger(TAG);
    /**
     * Connected flag from the previous report; it starts false, so the first report can never
     * count as a disconnect.
     */
    public boolean lastConnected;

    public interface Callback {
        void onAuthFailed();
    }

    public LiveConnectionListener(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onStateChanged(int returnCode, int subCode) {
        logger.info("returnCode => " + returnCode + " ,subCode => " + subCode);
        switch (returnCode) {
            case 0:
                logger.info("ok");
                break;
            // Both codes share one branch. With a null callback nothing fires and the counter is
            // left untouched, so no retries are used up.
            case -21:
            case -17:
                logger.info("auth failed, mRetry = " + retryCount);
                if (callback != null) {
                    if (retryCount < MAX_RETRY_COUNT) {
                        logger.info("retry");
                        callback.onAuthFailed();
                        retryCount++;
                    }
                }
                break;
            case 130:
                logger.info("error_code_kickoff");
                // Releases the shared connection singleton; the connected check below still runs
                // for this report afterwards.
                MerchantLiveConnection.getInstance().release2();
                break;
            default:
                break;
        }
        // The state is read from the service after the code is handled, so the transition check
        // sees the state after any release above.
        boolean connected = LiveConnectionService.getInstance().isConnected();
        logger.info("connected " + connected);
        // 长连接断开
        if (lastConnected && !connected) {
            MerchantTrackHelper.trackBizError("live-connection",
                    "live_connection_failed",
                    String.valueOf(returnCode),
                    "");
        }
        lastConnected = connected;
        // Dispatched for every report, whatever its code.
        DoctorManager.dispatchEvent(new ModeCondition(returnCode, subCode));
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

}
