/*
 * Counts crashes in private SharedPreferences and wipes stored SDK configuration once a threshold
 * is reached. recordCrash adds one to the counter and schedules its removal 5 s later on the main
 * thread. The count therefore only grows across runs that die within 5 s of recording. At 5 or
 * more it calls recover, which clears "wsg_conf", deletes the downgrade config file, resets the
 * counter and then reports an event. recoveryDone is static, so recover does its work at most once
 * per process.
 */
package com.didi.security.wireless;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;
import java.util.Map;

public class CrashRecovery {
    public final String prefsName = "wsg_crash_recovery";
    public final String crashTimesKey = "wsg_crash_times";
    public Context context;
    public SharedPreferences prefs = null;
    /**
     * Static and volatile, so one flag is shared by every instance in the process and is seen at
     * once by other threads.
     */
    public static volatile boolean recoveryDone = false;

    /**
     * The first call reads 0 and stores 1; the sixth call in a row without a reset reads 5 and
     * recovers. commit writes synchronously, so the new count is on disk before a crash can end
     * the process.
     */
    public void recordCrash() {
        if (prefs == null) {
            return;
        }
        final int times = prefs.getInt(crashTimesKey, 0);
        if (times >= 5) {
            recover();
            // The event is posted after 5 s with the count read before recover reset it, e.g.
            // crash_times = 5.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    Map<String, Object> map = new HashMap<>();
                    map.put("crash_times", times);
                    Omega.trackEvent("tech_wsg_crash_recovery", map);
                }
            }, 5000);
        } else {
            prefs.edit().putInt(crashTimesKey, times + 1).commit();
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Runs only if the process survives 5 s after recording; it then removes the
                    // counter, so the next crash starts again from zero.
                    getPrefs(CrashRecovery.this).edit().remove("wsg_crash_times").commit();
                }
            }, 5000);
        }
    }

    /**
     * Static accessor that the anonymous Runnable above uses to reach this instance's prefs.
     */
    public static SharedPreferences getPrefs(CrashRecovery crashRecovery) {
        return crashRecovery.prefs;
    }

    public CrashRecovery(Context context) {
        this.context = context;
        this.prefs = openPrefs(context, prefsName);
    }

    /**
     * After the first run in a process, later calls return at once, even if new config or crash
     * counts were written meanwhile.
     */
    public void recover() {
        if (recoveryDone) {
            return;
        }
        clearConfig(context);
        DowngradeApolloHelper.deleteConfigFile(context);
        SharedPreferences prefs = this.prefs;
        if (prefs != null) {
            prefs.edit().remove(crashTimesKey).commit();
        }
        recoveryDone = true;
    }

    public final void clearConfig(Context context) {
        SharedPreferences prefs = openPrefs(context, "wsgsdk");
        if (prefs != null) {
            prefs.edit().remove("wsg_conf").commit();
        }
    }

    public final SharedPreferences openPrefs(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
