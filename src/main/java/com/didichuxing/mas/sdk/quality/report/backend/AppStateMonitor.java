package com.didichuxing.mas.sdk.quality.report.backend;

import android.app.Activity;
import android.os.Bundle;

/**
 * Counts the started activities; the app is in the foreground while at least one is started.
 */
public class AppStateMonitor implements ActivityLifecycleRegister.ActivityLifecycleListener {

    private static final AppStateMonitor INSTANCE = new AppStateMonitor();

    private int startedCount;

    public static AppStateMonitor getInstance() {
        return INSTANCE;
    }

    public synchronized boolean isInForeground() {
        return startedCount > 0;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public synchronized void onActivityStarted(Activity activity) {
        startedCount++;
    }

    @Override
    public synchronized void onActivityStopped(Activity activity) {
        if (startedCount > 0) {
            startedCount--;
        }
    }
}
