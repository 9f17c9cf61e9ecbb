package com.didichuxing.mas.sdk.quality.init;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Crash callbacks: the first registration installs an uncaught-exception handler that tells every
 * callback and then hands the crash to the handler that was there before.
 */
public final class CrashCallbackRegistry {

    public interface CrashCallback {
        void onCrash(Map<String, Object> info);
    }

    public interface JavaCrashCallback {
        void onCrash(Thread thread, Throwable throwable);
    }

    private static final List<CrashCallback> CRASH_CALLBACKS = new CopyOnWriteArrayList<>();
    private static final List<JavaCrashCallback> JAVA_CRASH_CALLBACKS = new CopyOnWriteArrayList<>();
    private static boolean installed;

    private CrashCallbackRegistry() {
    }

    public static void registerCrashCallbacks(CrashCallback callback) {
        CRASH_CALLBACKS.add(callback);
        install();
    }

    public static void registJavaCrashCallback(JavaCrashCallback callback) {
        JAVA_CRASH_CALLBACKS.add(callback);
        install();
    }

    private static synchronized void install() {
        if (installed) {
            return;
        }
        installed = true;
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
            Map<String, Object> info = new HashMap<>();
            info.put("thread", thread.getName());
            info.put("exception", String.valueOf(throwable));
            for (CrashCallback callback : CRASH_CALLBACKS) {
                callback.onCrash(info);
            }
            for (JavaCrashCallback callback : JAVA_CRASH_CALLBACKS) {
                callback.onCrash(thread, throwable);
            }
            if (previous != null) {
                previous.uncaughtException(thread, throwable);
            }
        });
    }
}
