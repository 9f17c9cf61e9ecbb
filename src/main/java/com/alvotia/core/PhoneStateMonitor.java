package com.alvotia.core;

import android.content.Context;
import android.os.Build;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyCallback;
import android.telephony.TelephonyManager;

import androidx.annotation.RequiresApi;
import androidx.annotation.VisibleForTesting;
import androidx.core.content.ContextCompat;

/**
 * Relays call-state changes to a single callback. It uses TelephonyCallback from API 31 on and
 * PhoneStateListener below that.
 */
public class PhoneStateMonitor {

    public static final int CALL_STATE_IDLE = 0;
    public static final int CALL_STATE_RINGING = 1;
    public static final int CALL_STATE_OFFHOOK = 2;
    private static final String TAG = LogTags.tagFor(PhoneStateMonitor.class);

    private CallStateCallback callback;
    private final Context context;
    @VisibleForTesting public CallStateTelephonyCallback telephonyCallback;
    @VisibleForTesting public PhoneStateListener phoneStateListener;
    @VisibleForTesting public boolean registered = false;
    private final PermissionChecker featureToggles;

    public interface CallStateCallback {
        void onCallStateChanged(int state);
    }

    @RequiresApi(api = Build.VERSION_CODES.S)
    public abstract static class CallStateTelephonyCallback extends TelephonyCallback implements TelephonyCallback.CallStateListener {
        private CallStateTelephonyCallback() {
        }

        public abstract void onCallStateChanged(int state);
    }

    /**
     * Only the listener for the running API level is created, matching the same check in register.
     * The other listener field stays null.
     */
    public PhoneStateMonitor(Context context, PermissionChecker featureToggles) {
        this.featureToggles = featureToggles;
        this.context = context;
        if (FeatureFlags.isApi31OrAbove()) {
            telephonyCallback = new CallStateTelephonyCallback() {
                @Override
                public void onCallStateChanged(int state) {
                    // Events that arrive before register stores a callback are dropped.
                    if (PhoneStateMonitor.this.callback != null) {
                        PhoneStateMonitor.this.callback.onCallStateChanged(state);
                    }
                }
            };
        } else {
            phoneStateListener = new PhoneStateListener() {
                @Override
                public void onCallStateChanged(int state, String incomingNumber) {
                    if (PhoneStateMonitor.this.callback != null) {
                        PhoneStateMonitor.this.callback.onCallStateChanged(state);
                    }
                }
            };
        }
    }

    /**
     * Registers at most once. Once a registration has succeeded, later calls are ignored, even
     * when they pass a different callback. Any exception is swallowed and leaves registered false.
     */
    public void register(CallStateCallback callback) {
        try {
            if (!registered) {
                this.callback = callback;
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (FeatureFlags.isApi31OrAbove()) {
                    // The callback is already stored when this check fails. Registered stays
                    // false, so a later call can retry and replace the callback.
                    if (!featureToggles.hasPermission("android.permission.READ_PHONE_STATE")) return;
                    tm.registerTelephonyCallback(ContextCompat.getMainExecutor(context), telephonyCallback);
                } else {
                    tm.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
                }
                // Set only after the system call returns without throwing.
                registered = true;
            }
        } catch (Exception e) {
        }
    }
}
