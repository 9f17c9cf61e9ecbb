/*
 * Counts the SendCallback2 payload through recordFailure on its result builder, then publishes
 * that builder through BatchUploader.finishUploadFor, where an empty summary is dropped.
 */
package com.alvotia.core;

public class CompleteRunnable implements Runnable {
    public final SendCallback2 sendCallback;

    public CompleteRunnable(SendCallback2 sendCallback) {
        this.sendCallback = sendCallback;
    }

    @Override
    public void run() {
        this.sendCallback.resultBuilder.recordFailure(this.sendCallback.payload);
        BatchUploader.finishUploadFor(this.sendCallback.uploader, this.sendCallback.resultBuilder);
    }
}
