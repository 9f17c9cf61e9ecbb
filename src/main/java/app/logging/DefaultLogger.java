/*
 * Default Logger2 that forwards every call unchanged to android.util.Log at the matching level and
 * returns Log's int result. The two-argument forms log tag and message. The three-argument forms
 * also pass the Throwable, which Log appends as a stack trace. It keeps no state, so one instance
 * can serve the whole process, as LoggerHolder does.
 */
package app.logging;

import android.util.Log;

/**
 * @descr 默认log输出实现
 *
 */
public class DefaultLogger implements Logger2 {

    @Override
    public int v(String tag, String msg) {
        return Log.v(tag, msg);
    }

    @Override
    public int d(String tag, String msg) {
        return Log.d(tag, msg);
    }

    @Override
    public int i(String tag, String msg) {
        return Log.i(tag, msg);
    }

    @Override
    public int w(String tag, String msg) {
        return Log.w(tag, msg);
    }

    @Override
    public int e(String tag, String msg) {
        return Log.e(tag, msg);
    }

    @Override
    public int v(String tag, String msg, Throwable tr) {
        return Log.v(tag, msg, tr);
    }

    @Override
    public int d(String tag, String msg, Throwable tr) {
        return Log.d(tag, msg, tr);
    }

    @Override
    public int i(String tag, String msg, Throwable tr) {
        return Log.i(tag, msg, tr);
    }

    @Override
    public int w(String tag, String msg, Throwable tr) {
        return Log.w(tag, msg, tr);
    }

    @Override
    public int e(String tag, String msg, Throwable tr) {
        return Log.e(tag, msg, tr);
    }
}
