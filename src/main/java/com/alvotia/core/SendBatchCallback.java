/*
 * Callback for one bulk event queued by BatchListener. Each outcome is posted through the
 * uploader's dispatcher and then recorded into the listener's shared CountSummary.Builder.
 * onFinished calls recordFailures with the batch and lets the chain continue; onResult calls
 * recordSuccesses, stores the error and passes it on, which ends the chain in finishWithError.
 */
package com.alvotia.core;

import java.util.List;

public class SendBatchCallback implements Callback2 {
    public final BatchListener batchListener;
    public final List batch;

    public SendBatchCallback(BatchListener batchListener, List types) {
        this.batchListener = batchListener;
        this.batch = types;
    }

    @Override
    public void onFinished() {
        BatchUploader.getDispatcher(this.batchListener.uploader).schedule(BatchUploader.getTag(), InitStages.EVENTS, new SuccessRunnable(this));
    }

    @Override
    public void onResult(final SdkException error) {
        // Inside this class, ErrorRunnable resolves to the nested class below, not the top-level
        // ErrorRunnable.
        BatchUploader.getDispatcher(this.batchListener.uploader).schedule(BatchUploader.getTag(), InitStages.EVENTS, new ErrorRunnable(this, error));
    }

    public static class SuccessRunnable implements Runnable {
        public final SendBatchCallback sendBatchCallback;

        public SuccessRunnable(SendBatchCallback sendBatchCallback) {
            this.sendBatchCallback = sendBatchCallback;
        }

        @Override
        public void run() {
            // The whole batch list is recorded in one call before onFinished triggers the discard
            // and the next batch.
            this.sendBatchCallback.batchListener.resultBuilder.recordFailures(this.sendBatchCallback.batch);
            if (this.sendBatchCallback.batchListener.callback != null) {
                this.sendBatchCallback.batchListener.callback.onFinished();
            }
        }
    }

    public static class ErrorRunnable implements Runnable {
        public final SendBatchCallback sendBatchCallback;
        public final SdkException error;

        public ErrorRunnable(SendBatchCallback sendBatchCallback, SdkException error) {
            this.sendBatchCallback = sendBatchCallback;
            this.error = error;
        }

        @Override
        public void run() {
            // Counts are recorded and the error is stored before the callback runs, so the summary
            // finishWithError publishes already includes them.
            this.sendBatchCallback.batchListener.resultBuilder.recordSuccesses(this.sendBatchCallback.batch);
            this.sendBatchCallback.batchListener.resultBuilder.setError(this.error);
            if (this.sendBatchCallback.batchListener.callback != null) {
                this.sendBatchCallback.batchListener.callback.onResult(this.error);
            }
        }
    }
}
