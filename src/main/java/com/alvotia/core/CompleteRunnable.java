package com.alvotia.core;

public class CompleteRunnable implements Runnable {
    public final SendCallback sendCallback;

    public CompleteRunnable(SendCallback sendCallback) {
        this.sendCallback = sendCallback;
    }

    @Override
    public void run() {
        this.sendCallback.resultBuilder.recordFailure(this.sendCallback.payload);
        BatchUploader.finishUploadFor(this.sendCallback.uploader, this.sendCallback.resultBuilder);
    }
}
