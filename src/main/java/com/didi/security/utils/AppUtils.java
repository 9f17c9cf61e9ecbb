package com.didi.security.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import com.didi.go_design.utils.GOActivityManager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

public class AppUtils {

    /** Runs the task on the executor; a rejected or failing task is dropped. */
    public static void execute(ExecutorService executor, Runnable task) {
        try {
            executor.execute(() -> ThreadUtils.runQuietly(task));
        } catch (Throwable ignore) {
        }
    }

    /** Runs the task on the main thread after the given number of seconds. */
    public static void runDelayed(Runnable task, long delaySeconds) {
        ThreadUtils.runDelayed(task, TimeUnit.SECONDS.toMillis(delaySeconds));
    }

    public static Activity getTopActivity() {
        return GOActivityManager.getTopActivity();
    }

    public static boolean hasPermission(Context context, String permission) {
        return context != null && context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
