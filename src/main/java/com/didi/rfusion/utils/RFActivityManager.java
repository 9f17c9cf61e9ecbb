/*
 * Tracks the frontmost activity and whether the app is in the foreground, using one
 * ActivityLifecycleCallbacks instance that register attaches to an Application. Foreground state
 * comes from a counter of started activities: the first start marks foreground and the last stop
 * marks background, with a log entry for each. Each created activity also has the shared theme
 * applied. The shared instance is reached through getInstance, and the callbacks update its public
 * fields.
 */
package com.didi.rfusion.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.rfusion.config.RFLogger;
import com.didi.rfusion.config.RFTheme;

public class RFActivityManager {

    /**
     * 前台Activity
     */
    public Activity currentActivity;

    /**
     * 应用是否在前台
     */
    public boolean foreground;

    /**
     * 开启activity的数量
     */
    public int activityCount;

    public RFActivityManager() {
    }

    /**
     * 内部类实现单例模式.
     */
    public static final class InnerHolder {
        /**
         * Created when InnerHolder is first loaded, at the first getInstance call; class
         * initialization makes this lazy creation thread-safe without locking.
         */
        private static final RFActivityManager INSTANCE = new RFActivityManager();

        private InnerHolder() {
            // empty implementation
        }

        public static RFActivityManager get() {
            return INSTANCE;
        }
    }

    public static RFActivityManager getInstance() {
        return InnerHolder.get();
    }

    /**
     * 获取当前界面的activity.
     *
     * @return activity 如果没有进行注册的话，返回null
     */
    public Activity getCurrentActivity() {
        return currentActivity;
    }

    /**
     * 注册activityLifecycleCallbacks.
     *
     * @param application App
     */
    public void register(Application application) {
        // Unregistering first means repeated register calls on the same Application leave one
        // callback, so each start and stop is counted once.
        application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    /**
     * 应用应用是否位于前台.
     *
     * @return true or false
     */
    public boolean isForeground() {
        return foreground;
    }

    public Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
            currentActivity = activity;
            RFTheme.getInstance().applyTheme(activity);
        }

        @Override
        public void onActivityStarted(@NonNull Activity activity) {
            currentActivity = activity;
            // Register must run before any activity starts, or an unmatched stop drives the count
            // below zero. Example: A starts (1, foreground), B starts (2), A stops (1), B stops
            // (0, background); a new activity starts before the old one stops, so switching
            // screens never reaches zero.
            activityCount++;
            if (activityCount == 1) {
                foreground = true;
                RFLogger.getInstance().log("foreground");
            }
        }

        @Override
        public void onActivityResumed(@NonNull Activity activity) {
            // Returning to an existing activity fires started and resumed but not created, so the
            // reference is refreshed here too.
            currentActivity = activity;
        }

        @Override
        public void onActivityPaused(@NonNull Activity activity) {
        }

        @Override
        public void onActivityStopped(@NonNull Activity activity) {
            activityCount--;
            if (activityCount == 0) {
                foreground = false;
                RFLogger.getInstance().log("background");
            }
        }

        @Override
        public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(@NonNull Activity activity) {
            // Clears only when the destroyed activity is still the tracked one, so destroying a
            // back-stack activity leaves the front one in place.
            if (currentActivity == activity) {
                currentActivity = null;
            }
        }
    };
}
