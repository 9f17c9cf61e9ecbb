/*
 * Runs callbacks on the Android main thread through one static Handler bound to the main Looper.
 * runOnMainThread runs the callback inline when it is already on the main thread, while runDelayed
 * always posts it.
 */
package app.util3;

import android.os.Handler;
import android.os.Looper;

/**
 * 统一主线程回调
 */
public class MainHandler {
    public static Handler handler = new Handler(Looper.getMainLooper());

    public static void ensureHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
    }

    public static void runOnMainThread(Runnable r) {
        if (r == null) return;
        ensureHandler();
        // An inline run finishes before this call returns and is not queued behind work that was
        // already posted.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            r.run();
        } else {
            if (handler != null) {
                handler.post(r);
            }
        }
    }

    public static void runDelayed(Runnable r, long delayMillis) {
        if (r == null) return;
        ensureHandler();
        if (handler != null) {
            handler.postDelayed(r, delayMillis);
        }
    }
}
