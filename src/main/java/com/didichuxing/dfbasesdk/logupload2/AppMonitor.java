/*
 * Tracks whether the app is in the foreground or background by keeping the set of started
 * activities through lifecycle callbacks, and runs named callbacks on each transition. init() must
 * succeed in resolving an Application before any tracking happens. Until a start or stop callback
 * arrives, isBackground() falls back to the process importance reported by ActivityManager. Each
 * add or remove replaces a callback map with a modified copy, so the loops in the lifecycle
 * callbacks iterate a map that is not changed afterwards.
 */
package com.didichuxing.dfbasesdk.logupload2;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * 监控应用前后台切换
 */
public class AppMonitor {
    /**
     * Volatile so the double-checked locking in getInstance() never hands out a partly constructed
     * instance.
     */
    private volatile static AppMonitor instance;

    /**
     * Once true, isBackground() relies only on the activity set instead of querying
     * ActivityManager.
     */
    private boolean active = false;    // 是否已收到过Activity启动或停止回调
    private Application application;

    /**
     * Milliseconds of the moment the last started activity stopped; 0 while any activity is
     * started or before the first stop.
     */
    private long lastBackgroundTime = 0;

    /**
     * Used as a set of started activities with null values; weak keys let entries vanish when an
     * activity is garbage collected.
     */
    private Map<Activity, Object> activities = new WeakHashMap<>();

    /**
     * Volatile so a map swapped in by add or remove is seen by the lifecycle callbacks.
     */
    private volatile Map<String, Runnable> foregroundCallbacks = new HashMap<>();

    private volatile Map<String, Runnable> backgroundCallbacks = new HashMap<>();

    public static AppMonitor getInstance() {
        if (instance == null) {
            synchronized (AppMonitor.class) {
                if (instance == null) {
                    instance = new AppMonitor();
                }
            }
        }
        return instance;
    }

    public long getLastBackgroundTime() {
        return lastBackgroundTime;
    }

    /**
     * 初始化 注册回调
     *
     * @param context 上下文，若未传入application会自适应处理
     */
    public synchronized void init(Context context) {
        // Repeated calls are ignored once an Application is held; a null context is ignored.
        if (application != null || context == null) {
            return;
        }

        if (context instanceof Application) {
            application = (Application) context;
        } else {
            // For a non-Application context the application context is used; if that is not an
            // Application either, nothing is registered and a later init() may retry.
            Context app = context.getApplicationContext();
            if (app instanceof Application) {
                application = (Application) app;
            }
        }

        if (application == null) {
            return;
        }

        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
                active = true;
                // Read before the put: with an empty set the first start counts as leaving the
                // background, while a second activity starting does not fire callbacks again.
                boolean wasBackground = activities.isEmpty();
                activities.put(activity, null);
                lastBackgroundTime = 0;
                // The entries of backgroundCallbacks run when the app returns from the background,
                // not when it enters it.
                if (wasBackground && !backgroundCallbacks.isEmpty()) {
                    for (Map.Entry<String, Runnable> entry : backgroundCallbacks.entrySet()) {
                        entry.getValue().run();
                    }
                }
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
                active = true;
                activities.remove(activity);
                // 当activity全部停止后，App就在后台
                if (activities.isEmpty()) {
                    lastBackgroundTime = System.currentTimeMillis();
                    if (!foregroundCallbacks.isEmpty()) {
                        for (Map.Entry<String, Runnable> entry : foregroundCallbacks.entrySet()) {
                            entry.getValue().run();
                        }
                    }
                }
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {

            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
            }
        });
    }

    /**
     * 是否在后台，判空
     *
     * @return true if is running background false otherwise
     */
    public boolean isBackground() {
        // Before a successful init() the app is reported as not in the background.
        if (application == null) {
            return false;
        }

        if (active) {
            return activities.isEmpty();
        }

        // Only reached before any start or stop callback, for example right after init(); the
        // process counts as background unless its importance is foreground or visible.
        try {
            // 根据本应用进程的重要性判断
            ActivityManager am = (ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> procInfos = am.getRunningAppProcesses();
            if (procInfos != null && !procInfos.isEmpty()) {
                for (ActivityManager.RunningAppProcessInfo proc : procInfos) {
                    if (proc.processName.equals(application.getPackageName())) {
                        return proc.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                                && proc.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE;
                    }
                }
            }
        } catch (Throwable t) {
        }

        // Also returned when no process matches the package name or the lookup throws.
        return false;
    }

    public void removeForegroundCallback(String scene) {
        // A copy is changed and then published, so a map being iterated by a lifecycle callback is
        // never modified.
        Map<String, Runnable> tmp = new HashMap<>(foregroundCallbacks);
        tmp.remove(scene);
        foregroundCallbacks = tmp;
    }

    public void removeBackgroundCallback(String scene) {
        Map<String, Runnable> tmp = new HashMap<>(backgroundCallbacks);
        tmp.remove(scene);
        backgroundCallbacks = tmp;
    }

    @Deprecated
    public void addDefaultForegroundCallback(Runnable runnable) {
        // All calls share the key unknownScene, so each new runnable replaces the previous one.
        addForegroundCallback("unknownScene", runnable);
    }

    public void addForegroundCallback(String scene, Runnable runnable) {
        // Adding under an existing scene replaces its runnable rather than running both.
        Map<String, Runnable> tmp = new HashMap<>(foregroundCallbacks);
        tmp.put(scene, runnable);
        foregroundCallbacks = tmp;
    }

    public void addBackgroundCallback(String scene, Runnable runnable) {
        Map<String, Runnable> tmp = new HashMap<>(backgroundCallbacks);
        tmp.put(scene, runnable);
        backgroundCallbacks = tmp;
    }
}
