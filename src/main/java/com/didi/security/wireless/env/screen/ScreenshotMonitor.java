/*
 * Detects screenshots taken while the app's activities are visible, using the Activity
 * screen-capture callback available from API 34. init runs once, records startTime and schedules
 * checkAndEnable. startIfEnabled proceeds only when the config value is 1 on API 34 or above, and
 * registerLifecycleCallbacks also needs the DETECT_SCREEN_CAPTURE permission. It then registers a
 * callback on the current top activity and, given an Application, on each activity as it starts,
 * removing it when that activity stops. Each capture stores its time and sends a report, and
 * toJson exposes that time.
 */
package com.didi.security.wireless.env.screen;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.didi.security.utils.AppUtils;
import com.didi.security.utils.ApolloUtils;
import com.didi.security.wireless.SecurityManager;

import java.util.WeakHashMap;
import java.util.concurrent.BlockingDeque;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

//截屏
public class ScreenshotMonitor {

    /**
     * Lets the body of init run at most once.
     */
    public AtomicBoolean started = new AtomicBoolean(false);
    /**
     * A single thread, so register and unregister tasks queued from lifecycle callbacks run one at
     * a time in submission order; a start followed by a stop of the same activity is applied in
     * that order.
     */
    public ExecutorService executor = Executors.newSingleThreadExecutor();

    public ScreenshotMonitor() {
    }

    public static class Holder {
        private static final ScreenshotMonitor INSTANCE = new ScreenshotMonitor();

        private Holder() {
        }

        public static ScreenshotMonitor getInstance() {
            return INSTANCE;
        }
    }

    public static ScreenshotMonitor getInstance() {
        return Holder.getInstance();
    }

    /**
     * Unlike the record monitor, context keeps the raw argument. The Application found from it,
     * possibly null, is passed to checkAndEnable after the delay.
     */
    public static void init(Context context) {
        if (context == null) {
            return;
        }
        try {
            if (getInstance().started.compareAndSet(false, true)) {
                getInstance().context = context;
                // Sets this class's own startTime, separate from the record monitor's.
                startTime = System.currentTimeMillis();
                Application application = null;
                if (context instanceof Application) {
                    application = (Application) context;
                } else {
                    Context appContext = context.getApplicationContext();
                    if (appContext instanceof Application) {
                        application = (Application) appContext;
                    }
                }
                final Application application1 = application;
                AppUtils.runDelayed(() -> checkAndEnable(application1), 3);
            }
        } catch (Throwable e) { }
    }

    public Context context;
    /**
     * Thread on which the platform delivers capture callbacks, so capture delivery and
     * registration tasks run on different threads.
     */
    public final Executor captureExecutor = Executors.newSingleThreadExecutor();

    /**
     * Adapts the platform callback, which takes no arguments, to ScreenCaptureListener by stamping
     * the current time when a capture is reported; with a null listener it does nothing.
     */
    @Keep
    @RequiresApi(api = Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
    public class DDScreenCaptureCallback implements Activity.ScreenCaptureCallback {
        private ScreenCaptureListener listener;

        public DDScreenCaptureCallback(ScreenCaptureListener listener) {
            this.listener = listener;
        }

        @Keep
        @Override
        public void onScreenCaptured() {
            if (listener != null) {
                listener.onScreenCaptured(System.currentTimeMillis());
            }
        }
    }

    /**
     * Maps each activity to the callback registered on it, so unregister can pass the same object
     * and a second start does not register twice. Weak keys let an activity be collected without
     * an explicit remove. Access is guarded by synchronizing on the map itself.
     */
    public final WeakHashMap<Activity, Activity.ScreenCaptureCallback> callbacks = new WeakHashMap<> ();
    public final BlockingDeque<String> recentEvents = new LinkedBlockingDeque<> (10);
    /**
     * Time of the latest capture, 0 until one happens; written on the captureExecutor thread and
     * read by toJson.
     */
    public long lastScreenshotTime = 0;
    public static long startTime = 0;

    public interface ScreenCaptureListener {
        void onScreenCaptured(long timestamp);
    }

    public static void checkAndEnable(Application application) {
        getInstance().startIfEnabled(application);
    }

    /**
     * Only the latest time is kept; the report carries an empty payload.
     */
    public final void recordScreenshot(long timestamp) {
        lastScreenshotTime = timestamp;
        SecurityManager.report("screen_shot", "");
    }

    /**
     * Example: startTime 1000 and a capture at 6000 give ScreenshotTime 6000 and
     * Screenshot2StartTime 5000; with no capture both are 0.
     */
    public String toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("ScreenshotTime", lastScreenshotTime);
            json.put("Screenshot2StartTime", lastScreenshotTime > 0 ? lastScreenshotTime - startTime : 0);
        } catch (Exception ignored) { }
        return json.toString();
    }

    /**
     * Covers the activity already on top when registration begins, since its onActivityStarted has
     * already passed.
     */
    public final void registerCurrentActivity() {
        Activity activity = AppUtils.getTopActivity();
        if (activity != null) {
            registerCaptureCallback(activity);
        }
    }

    /**
     * The callback object is built before the lock and discarded if the activity is already
     * mapped. The map check, the insert and the platform registration happen under one lock, so
     * concurrent calls cannot register one activity twice. Any exception is swallowed.
     */
    @SuppressLint("MissingPermission")
    public final void registerCaptureCallback(Activity activity) {
        try {
            if (Build.VERSION.SDK_INT < 34 || activity == null) {
                return;
            }
            Activity.ScreenCaptureCallback callback = new DDScreenCaptureCallback(new ScreenCaptureListener() {
                @Override
                public void onScreenCaptured(long timestamp) {
                    recordScreenshot(timestamp);
                }
            });
            synchronized (callbacks) {
                if (!callbacks.containsKey(activity)) {
                    callbacks.put(activity, callback);
                    activity.registerScreenCaptureCallback(captureExecutor, callback);
                }
            }
        } catch (Throwable e) { }
    }

    /**
     * Returns early below API 34 or without the permission; the lint suppression on register and
     * unregister relies on this check. The top-activity registration is queued first, then
     * lifecycle callbacks are added only for a non-null Application.
     */
    public final void registerLifecycleCallbacks(Application application) {
        if (Build.VERSION.SDK_INT < 34) {
            return;
        }
        if (!AppUtils.hasPermission(application, "android.permission.DETECT_SCREEN_CAPTURE")) {
            return;
        }
        AppUtils.execute(getInstance().executor, this::registerCurrentActivity);
        if (application != null) {
            application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) { }

                @Override
                public void onActivityStarted(@NonNull Activity activity) {
                    AppUtils.execute(getInstance().executor, () -> registerCaptureCallback(activity));
                }

                @Override
                public void onActivityResumed(@NonNull Activity activity) { }

                @Override
                public void onActivityPaused(@NonNull Activity activity) { }

                @Override
                public void onActivityStopped(@NonNull Activity activity) {
                    AppUtils.execute(getInstance().executor, () -> unregisterCaptureCallback(activity));
                }

                @Override
                public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) { }

                @Override
                public void onActivityDestroyed(@NonNull Activity activity) { }
            });
        }
    }

    public final void startIfEnabled(Application application ) {
        // Both checks must pass: the config value for key "screen_shot" equals 1, and the API
        // level is 34 or above.
        if (1 == ApolloUtils.getInt("wsg_screenshot_noti_enabled", "screen_shot", 0) && Build.VERSION.SDK_INT >= 34) {
            getInstance().registerLifecycleCallbacks(application);
        }
    }

    @SuppressLint("MissingPermission")
    public final void unregisterCaptureCallback(Activity activity) {
        try {
            if (Build.VERSION.SDK_INT < 34 || activity == null) {
                return;
            }
            synchronized (callbacks) {
                if (callbacks.containsKey(activity)) {
                    activity.unregisterScreenCaptureCallback(callbacks.get(activity));
                    callbacks.remove(activity);
                }
            }
        } catch (Throwable e) { }
    }
}
