/*
 * Receives the records loaded for one batch of report ids from AsyncReportFacade.loadReportsFor.
 * If records came back, it queues them on the task runner as one bulk event; if not, it moves the
 * batch chain straight on through its stored callback.
 */
package com.alvotia.core;

import androidx.annotation.Nullable;

import java.util.List;

public class BatchListener implements AsyncReportFacade.ReportCallback {

    public final BatchUploader uploader;
    public final Callback2 callback;
    public final CountSummary.Builder resultBuilder;

    public BatchListener(BatchUploader uploader, Callback2 callback, CountSummary.Builder resultBuilder) {
        this.uploader = uploader;
        this.callback = callback;
        this.resultBuilder = resultBuilder;
    }

    @Override
    public void onReportsLoaded(@Nullable List<KeyTimestamp> types) {
    }

    @Override
    public void onTypesLoaded(@Nullable final List<EventRecord2> types) {
        // With nothing to send, CallbackSuccessRunnable is posted, which calls
        // callback.onFinished. The uploader then discards this batch and goes on to the next.
        if (types == null || types.isEmpty()) {
            BatchUploader.getDispatcher(this.uploader).schedule(BatchUploader.getTag(), InitStages.EVENTS, new CallbackSuccessRunnable(this));
            return;
        }
        // SendBatchCallback reports the outcome of the bulk event back into resultBuilder and the
        // callback.
        BatchUploader.getTaskRunner(this.uploader).addBulkEvent(new QueuedEvent(types, new SendBatchCallback(this, types)));
    }
}
