/*
 * Lazily created singleton that delivers each FlowResult on the Android main thread. postResult
 * queues a task on a main-looper Handler, and that task hands the result to FlowMonitor's
 * listener, dropping it when no listener is set.
 */
package com.didiglobal.lambo.flow;

import android.os.Handler;
import android.os.Looper;

import com.didiglobal.lambo.flow.model.FlowResult;

/**
 * 用户自定义结果处理器
 */
public class FlowCallback {

    public static FlowCallback instance;

    public static FlowCallback getInstance() {
        if (instance == null) {
            synchronized (FlowCallback.class) {
                if (instance == null) {
                    instance = new FlowCallback();
                }
            }
        }
        return instance;
    }

    public Handler mainHandler;

    public FlowCallback() {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public void postResult(final FlowResult result) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The listener is read when the task runs, not when it is posted, so a listener
                // set in between still receives the result.
                FlowResultListener listener = FlowMonitor.getInstance().listener;
                if (listener != null) {
                    listener.onResult(result);
                }
            }
        });
    }
}
