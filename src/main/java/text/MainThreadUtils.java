/*
 * Runs work on the main thread through a shared handler bound to the main looper, and recreates
 * the handler if the public field was set to null.
 */
package text;

import android.os.Handler;
import android.os.Looper;

public class MainThreadUtils {
    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void ensureMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
    }

    public static void runOnUiThread(Runnable runnable) {
        if (runnable != null) {
            ensureMainHandler();
            // On the main thread the runnable runs at once and synchronously; from any other
            // thread it is queued.
            if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                runnable.run();
            } else {
                Handler handler = mainHandler;
                if (handler != null) {
                    handler.post(runnable);
                }
            }
        }
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        if (runnable != null) {
            ensureMainHandler();
            Handler handler = mainHandler;
            if (handler != null) {
                // Always queued, even from the main thread, so the delay holds; both methods
                // ignore a null runnable.
                handler.postDelayed(runnable, delayMillis);
            }
        }
    }
}
