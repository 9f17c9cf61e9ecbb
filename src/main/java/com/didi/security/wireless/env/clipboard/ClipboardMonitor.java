/*
 * Records when the system clipboard last changed, not what it holds. start runs once, keeps an
 * application context, and later registers a clipboard listener, but only when a remote switch
 * reads 1. Each change more than 100 ms past the recorded time is passed to a pool task, which
 * keeps the newest timestamp and reports "clipboard_update". toJson exposes that time and its
 * offset from start.
 */
package com.didi.security.wireless.env.clipboard;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;

import com.didi.security.utils.ApolloUtils;
import com.didi.security.utils.AppUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import logging.Log2;

import org.json.JSONObject;

public class ClipboardMonitor {
    public static class Holder {
        /**
         * Created when Holder is first loaded, which the JVM does once and thread-safely.
         */
        private static final ClipboardMonitor INSTANCE = new ClipboardMonitor();

        private Holder() {}

        public static ClipboardMonitor getInstance() {
            return INSTANCE;
        }
    }

    public static ClipboardMonitor getInstance() {
        return Holder.getInstance();
    }

    public AtomicBoolean started = new AtomicBoolean(false);
    public Context application;
    /**
     * Reporting runs on these five threads rather than on the thread that delivers clipboard
     * callbacks.
     */
    public ExecutorService executor = Executors.newFixedThreadPool(5);

    /**
     * Wall-clock milliseconds of the newest change seen; 0 until the first one.
     */
    public volatile long clipboardUpdateTime = 0;
    public static long startTime;

    public static void start(Context context) {
        if (context == null) return;
        try {
            // compareAndSet turns repeated or concurrent calls into no-ops after the first, so
            // startTime is set only once.
            if (getInstance().started.compareAndSet(false, true)) {
                startTime = System.currentTimeMillis();
                if (context instanceof Application) {
                    getInstance().application = (Application) context;
                } else {
                    // A non-Application context is swapped for its application context; if that is
                    // not an Application either, application stays null.
                    Context ctx = context.getApplicationContext();
                    getInstance().application = ctx instanceof Application
                            ? (Application) ctx
                            : null;
                }
                AppUtils.runDelayed(
                        () -> startDelayed(), 3L);
            }
        } catch (Throwable ignored) {
        }
    }

    public String toJson() {
        JSONObject result = new JSONObject();
        try {
            result.put("ClipboardUpdateTime", this.clipboardUpdateTime);
            // 0 until a change is seen; with start at 1000 and a change at 4500 the offset is
            // 3500.
            result.put("ClipboardUpdate2StartTime", this.clipboardUpdateTime > 0 ? (this.clipboardUpdateTime - startTime) : 0L);
        } catch (Exception ignored) {
        }
        return result.toString();
    }

    public static void startDelayed() {
        ClipboardMonitor instance = getInstance();
        instance.registerIfEnabled();
    }


    public final void reportUpdateDelayed(long timestamp) {
        recordUpdate(timestamp);
    }

    public final void onPrimaryClipChanged() {
        long timestamp = System.currentTimeMillis();
        // Debounce: with 5000 recorded, a change at 5050 is dropped and one at 5200 is queued. The
        // stored time moves only when the pool task runs, so quick repeats queued before then are
        // not filtered.
        if (timestamp - clipboardUpdateTime < 100) return;
        Log2.log("ClipboardMonitor onPrimaryClipChanged : " + (timestamp - clipboardUpdateTime));
        AppUtils.execute(
                getInstance().executor,
                () -> reportUpdateDelayed(timestamp)
        );
    }

    public final void registerListener() {
        Log2.log("ClipboardMonitor regListener");
        ClipboardManager cm = (ClipboardManager) application.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.addPrimaryClipChangedListener(
                () -> onPrimaryClipChanged()
        );
    }

    public final void registerIfEnabled() {
        // Reads the "clipboard" parameter of toggle wsg_screenshot_noti_enabled; the default of 0
        // keeps the listener off.
        if (1 == ApolloUtils.getInt("wsg_screenshot_noti_enabled", "clipboard", 0)) {
            registerListener();
        }
    }

    public final void recordUpdate(long timestamp) {
        synchronized (this) {
            // Tasks may finish out of order, so only a newer time replaces the stored one. A
            // report is still sent for every task, even when its time was older.
            if (timestamp > this.clipboardUpdateTime) this.clipboardUpdateTime = timestamp;
        }
        com.didi.security.wireless.SecurityManager.report("clipboard_update", "");
    }

}
