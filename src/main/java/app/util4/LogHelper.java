package app.util4;

import android.util.Log;

public final class LogHelper {

    public static final LogHelper INSTANCE = new LogHelper();

    private LogHelper() {
    }

    public void log(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
