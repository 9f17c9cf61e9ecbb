/*
 * Reports a null result to a listener on the main thread once a counted number of failures arrive
 * or the timeout passes. Callers report each failure through countDownFailure, which lowers the
 * latch built in the constructor, while execute blocks its own thread on that latch. Cancellation
 * is checked after the wait and again on the main thread.
 */
package com.didi.globallink.task;

import android.os.Handler;
import android.os.Looper;

import com.didi.globallink.StrategyExecuteListener;

import velvivo.VelviVoLog;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class FailTask extends StrategyTask {
    public long timeoutMillis;
    public CountDownLatch latch;

    public FailTask(long timeoutMillis, int failCount) {
        this.timeoutMillis = timeoutMillis;
        // A negative failCount makes CountDownLatch throw, and zero lets execute continue at once.
        latch = new CountDownLatch(failCount);
    }

    // Waits until every counted task has failed or the timeout elapses, then reports an empty result on the main thread.
    @Override
    public void execute(final StrategyExecuteListener listener) {
        try {
            long start = System.currentTimeMillis();
            // The return value is ignored, so a timeout posts the same null result as all failures
            // arriving.
            latch.await(timeoutMillis, TimeUnit.MILLISECONDS);
            if (isCanceled()) {
                VelviVoLog.log(getClass().getSimpleName() + "is canceled");
                return;
            }
            VelviVoLog.log(getClass().getSimpleName() + "all task fail cost:" + (System.currentTimeMillis() - start) + "ms");
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (isCanceled()) {
                        VelviVoLog.log(getClass().getSimpleName() + "is canceled");
                        return;
                    }
                    if (listener != null) {
                        listener.onExecuteResult(null);
                    }
                }
            });
        } catch (InterruptedException e) {
            // On interruption nothing is posted and the listener is never called.
            e.printStackTrace();
        }

    }

    public void countDownFailure() {
        if (latch != null) {
            latch.countDown();
        }
    }
}
