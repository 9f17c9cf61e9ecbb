package logging;

import android.util.Log;

/**
 * One-line debug log of the Flutter bridge code.
 */
public final class Log2 {

    private static final String TAG = "Log2";

    private Log2() {
    }

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
