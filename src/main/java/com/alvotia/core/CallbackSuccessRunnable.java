/*
 * Posted by BatchListener when a batch loads no records; it calls the listener's onFinished,
 * skipping a null callback, so the next batch starts.
 */
package com.alvotia.core;

public class CallbackSuccessRunnable implements Runnable {
    public final BatchListener batchListener;

    public CallbackSuccessRunnable(BatchListener batchListener) {
        this.batchListener = batchListener;
    }

    @Override
    public void run() {
        if (this.batchListener.callback != null) {
            this.batchListener.callback.onFinished();
        }
    }
}
