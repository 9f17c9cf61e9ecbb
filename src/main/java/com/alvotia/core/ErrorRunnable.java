/*
 * Handles the outcome carrying an SdkException for one record sent through BatchUploader.upload.
 * With verbose options it first asks the uploader to consider a forced upload. It then counts the
 * payload through recordSuccess, stores the error and publishes the summary.
 */
package com.alvotia.core;

public class ErrorRunnable implements Runnable {
    public final SendCallback2 sendCallback;
    public final SdkException error;

    public ErrorRunnable(SendCallback2 sendCallback, SdkException error) {
        this.sendCallback = sendCallback;
        this.error = error;
    }

    @Override
    public void run() {
        if (this.sendCallback.options.isVerbose()) {
            this.sendCallback.uploader.uploadIfAllowed(this.sendCallback.payload, this.sendCallback.options);
        }
        this.sendCallback.resultBuilder.recordSuccess(this.sendCallback.payload);
        this.sendCallback.resultBuilder.setError(this.error);
        BatchUploader.finishUploadFor(this.sendCallback.uploader, this.sendCallback.resultBuilder);
    }
}
