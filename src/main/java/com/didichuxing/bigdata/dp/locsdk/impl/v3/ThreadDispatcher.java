package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * The location SDK's worker thread.
 */
public final class ThreadDispatcher {

    private static final ThreadDispatcher INSTANCE = new ThreadDispatcher();

    private static Handler handler;

    private ThreadDispatcher() {
    }

    public static ThreadDispatcher getInstance() {
        return INSTANCE;
    }

    public static synchronized Handler getHandler() {
        if (handler == null) {
            HandlerThread thread = new HandlerThread("LocSDK-dispatcher");
            thread.start();
            handler = new Handler(thread.getLooper());
        }
        return handler;
    }

    public void post(Runnable task) {
        getHandler().post(task);
    }
}
