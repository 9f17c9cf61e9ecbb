/*
 * Drives uploading of stored reports. startUpload claims the inProgress flag and fetches the
 * report list. It splits the list into size-bounded batches of report ids and sends them one at a
 * time: each batch's records are loaded, queued as a bulk event, and on success discarded before
 * the next batch starts. The chain ends in scheduler.complete on success or
 * scheduler.handleRequest on error, and both paths reset the two flags and publish the
 * CountSummary if it is not empty. Most steps that follow transport callbacks are posted through
 * the dispatcher with getTag and InitStages.EVENTS instead of running inside the callback.
 */
package com.alvotia.core;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class BatchUploader {
    /**
     * Set by a successful tryAcquire and cleared only by resetFlags. While it is true, further
     * startUpload calls return without fetching.
     */
    @VisibleForTesting
    public boolean inProgress;
    /**
     * Sticky OR of every force flag passed to tryAcquire since the last reset. If it is set when a
     * batch fails, finishWithError calls transport.flushReports.
     */
    @VisibleForTesting
    public boolean retryRequested;
    /**
     * Installed on the scheduler by register. Its execute posts a non-forced startUpload through
     * the dispatcher.
     */
    @VisibleForTesting
    public Dispatchable retryCallback;
    private static final String tag = LogTags.tagFor(BatchUploader.class);
    /**
     * Tag passed with every dispatcher.schedule call here; helper classes read it through getTag.
     */
    private static final String taskTag;

    static {
        taskTag = "";
    }

    private final SyncScheduler scheduler;
    private final EventDispatcher2 taskRunner;
    private final AsyncReportFacade transport;
    private final CollectorConfig settings;
    private final EventBus2 dispatcher;

    private BatchUploader(Builder builder) {
        // The context is handed to AppContextHolder before any collaborator is read from the
        // builder.
        AppContextHolder.init(Builder.getContext(builder));
        taskRunner = Builder.getTaskRunner(builder);
        transport = Builder.getTransport(builder);
        scheduler = Builder.getScheduler(builder);
        settings = Builder.getSettings(builder);
        dispatcher = Builder.getDispatcher(builder);
        inProgress = false;
        retryRequested = false;
        retryCallback = new Dispatchable() {
            @Override
            public void execute() {
                getDispatcher(BatchUploader.this).schedule(getTag(), InitStages.EVENTS, new Runnable() {
                    @Override
                    public void run() {
                        tryAcquireFor(BatchUploader.this, false);
                    }
                });
            }
        };

    }

    public void pause() {
        this.scheduler.sync(false);
    }

    public void start() {
        // Drops any callback the scheduler holds before starting it; register installs
        // retryCallback again.
        this.scheduler.clearCallback();
        this.scheduler.start();
    }

    /**
     * Posts the upload instead of running it on the caller's thread, and passes force=false, so
     * retryRequested is left unchanged.
     */
    public void requestUpload() {
        this.dispatcher.schedule(taskTag, InitStages.EVENTS, new Runnable() {
            @Override
            public void run() {
                tryAcquireFor(BatchUploader.this, false);
            }
        });
    }

    /**
     * Gives the scheduler retryCallback so it can re-enter the non-forced upload path.
     */
    public void register() {
        scheduler.setCallback(retryCallback);
        scheduler.unregister();
    }

    /**
     * Single-record path: it does not touch inProgress or retryRequested. It wraps the record with
     * a fresh CountSummary.Builder and the options' ResultListener, and options.isStrict() is
     * forwarded to addRealtimeEvent.
     */
    public void upload(@NonNull final EventRecord2 dataType, @NonNull final Options options) {
        final CountSummary.Builder resultBuilder = new CountSummary.Builder();
        final ResultListener listener = options.getSettings();
        SingleItemCollection event = new SingleItemCollection(dataType, new SendCallback2(this, resultBuilder, dataType, listener, options));
        this.taskRunner.addRealtimeEvent(event, options.isStrict());
    }

    private void resetFlags() {
        inProgress = false;
        retryRequested = false;
    }

    public void uploadIfAllowed(@NonNull final EventRecord2 dataType, @NonNull final Options options) {
        // Goes on only if shouldDefer() is true or the options are strict; otherwise no status
        // query is made.
        if (!shouldDefer() && !options.isStrict()) {
            return;
        }
        this.transport.queryStatus(dataType, new AsyncReportFacade.BooleanCallback() {
            @Override
            public void onResult(boolean result) {
                // Only a false status posts a forced upload, which sets retryRequested even when a
                // batch chain is already running.
                if (!result) {
                    getDispatcher(BatchUploader.this).schedule(getTag(), InitStages.EVENTS, new Runnable() {
                        @Override
                        public void run() {
                            tryAcquireFor(BatchUploader.this, true);
                        }
                    });
                }
            }
        });
    }

    /**
     * Groups report names greedily in list order, using getTimestamp() as each report's size. For
     * example, with a 307200 limit and sizes 200000, 150000 and 100000: 200000 fits; 350000
     * exceeds the limit, so [a] is closed; 150000 and then 250000 fit, giving [[a],[b,c]].
     */
    private LinkedList<List<String>> splitIntoBatches(List<KeyTimestamp> reportList) {
        long currentBatchSize = 0;
        List<String> currentBatch = new ArrayList<>();
        LinkedList<List<String>> batches = new LinkedList<>();

        for (KeyTimestamp report : reportList) {
            // A batch is closed only when batching is enabled and adding this report would push it
            // past getMaxBatchBytes. With batching disabled, every report lands in one batch.
            if (isBatchingEnabled() && (currentBatchSize + report.getTimestamp()) > getMaxBatchBytes()) {
                batches.add(currentBatch);
                currentBatch = new ArrayList<>();
                currentBatchSize = 0;
            }

            currentBatchSize += report.getTimestamp();
            currentBatch.add(report.getName());
        }
        // The batch in progress is always appended, so the result is never empty.
        batches.add(currentBatch);
        return batches;
    }

    public void sendBatch(List<String> dataTypes) {
        this.transport.removeReports(dataTypes);
    }

    /**
     * Sends batches one after another rather than in parallel. The next batch is popped only from
     * the previous batch's onFinished, so batches keeps shrinking and resultBuilder accumulates
     * counts across the whole chain.
     */
    private void sendNextBatch(@NonNull final LinkedList<List<String>> batches, final CountSummary.Builder resultBuilder) {
        // All batches are done: the scheduler is told the run is complete, the flags are cleared
        // so a new run can start, and the summary is published.
        if (batches.isEmpty()) {
            scheduler.complete();
            resetFlags();
            finishUpload(resultBuilder);
            return;
        }
        try {
            final List<String> batch = batches.pop();

            sendBatchWithCallback(batch, resultBuilder, new Callback2() {
                @Override
                public void onFinished() {
                    // The batch's reports are discarded only after it was sent, before the
                    // recursion moves on.
                    getTransport(BatchUploader.this).discardReports(batch);
                    sendNextBatch(batches, resultBuilder);
                }

                @Override
                public void onResult(SdkException error) {
                    finishWithError(error, resultBuilder);
                }
            });
        } catch (Throwable e) {
            // Any Throwable thrown while popping or starting the load ends the chain through the
            // same error path as a reported failure.
            finishWithError(new SdkException(e), resultBuilder);
        }
    }

    private void sendBatchWithCallback(List<String> reportIds, CountSummary.Builder resultBuilder, Callback2 callback) {
        this.transport.loadReportsFor(reportIds, new BatchListener(this, callback, resultBuilder));
    }

    private boolean shouldDefer() {
        // True when there are no settings or isSensorsEnabled is set; uploadIfAllowed uses this as
        // one of its two ways through.
        return this.settings == null || this.settings.isSensorsEnabled();
    }

    /**
     * force comes from the caller: requestUpload and retryCallback pass false, and uploadIfAllowed
     * passes true.
     */
    private void startUpload(boolean force) {
        if (!tryAcquire(force)) {
            return;
        }
        final CountSummary.Builder resultBuilder = new CountSummary.Builder();
        this.transport.fetchReports(new AsyncReportFacade.ReportCallback() {
            @Override
            public void onReportsLoaded(@Nullable final List<KeyTimestamp> types) {
                // Nothing stored: the run is closed with scheduler.complete and the flags are
                // reset, with no summary published.
                if (types == null || types.isEmpty()) {
                    getDispatcher(BatchUploader.this).schedule(getTag(), InitStages.EVENTS, new Runnable() {
                        @Override
                        public void run() {
                            getScheduler(BatchUploader.this).complete();
                            resetState(BatchUploader.this);
                        }
                    });
                    return;
                }
                getDispatcher(BatchUploader.this).schedule(getTag(), InitStages.EVENTS, new Runnable() {
                    @Override
                    public void run() {
                        // Splitting and sending happen on the dispatcher rather than inside the
                        // transport callback.
                        sendBatchesFor(BatchUploader.this, splitBatches(BatchUploader.this, types), resultBuilder);
                    }
                });
            }

            @Override
            public void onTypesLoaded(@Nullable List<EventRecord2> types) {
            }
        });
    }

    /**
     * If a forced upload was requested, flushReports runs before the scheduler is told of the
     * error. Resetting the flags before publishing lets a listener start a new run at once.
     */
    private void finishWithError(SdkException error, CountSummary.Builder resultBuilder) {
        if (retryRequested) {
            transport.flushReports();
        }
        scheduler.handleRequest(error);
        resetFlags();

        resultBuilder.setError(error);
        this.finishUpload(resultBuilder);
    }

    /**
     * For example, a forced call while a run is active sets retryRequested to true and returns
     * false, so that run's error path will flush. The first call while idle claims inProgress and
     * returns true.
     */
    private boolean tryAcquire(boolean force) {
        this.retryRequested = retryRequested || force;
        if (!inProgress) {
            inProgress = true;
            return true;
        }

        return false;
    }

    private boolean isBatchingEnabled() {
        // No settings means batching is on.
        return this.settings == null || this.settings.isLocationEnabled();
    }

    private long getMaxBatchBytes() {
        // Falls back to 307200 when there are no settings.
        return this.settings != null ? this.settings.getMinSampleBytes() : 307200L;
    }

    private void finishUpload(CountSummary.Builder builder) {
        CountSummary summary = builder.build();
        // An empty summary is not published, so runs that counted nothing stay silent.
        if (summary.isEmpty()) {
            return;
        }
        this.dispatcher.publish(summary);
    }

    /**
     * Static accessors and forwarders from here down let BatchListener, SendBatchCallback, the
     * Runnables and the anonymous classes reach private state and methods.
     */
    public static EventBus2 getDispatcher(BatchUploader batchUploader) {
        return batchUploader.dispatcher;
    }

    public static EventDispatcher2 getTaskRunner(BatchUploader batchUploader) {
        return batchUploader.taskRunner;
    }

    public static AsyncReportFacade getTransport(BatchUploader batchUploader) {
        return batchUploader.transport;
    }

    public static SyncScheduler getScheduler(BatchUploader batchUploader) {
        return batchUploader.scheduler;
    }

    public static void finishWithErrorFor(BatchUploader uploader, SdkException error, CountSummary.Builder resultBuilder) {
        uploader.finishWithError(error, resultBuilder);
    }

    public static void finishUploadFor(BatchUploader uploader, CountSummary.Builder builder) {
        uploader.finishUpload(builder);
    }

    public static String getTag() {
        return taskTag;
    }

    public static void sendBatchesFor(BatchUploader uploader, LinkedList<List<String>> batches, CountSummary.Builder resultBuilder) {
        uploader.sendNextBatch(batches, resultBuilder);
    }

    public static void tryAcquireFor(BatchUploader uploader, boolean force) {
        uploader.startUpload(force);
    }

    public static LinkedList<List<String>> splitBatches(BatchUploader uploader, List<KeyTimestamp> reportList) {
        return uploader.splitIntoBatches(reportList);
    }

    public static void resetState(BatchUploader uploader) {
        uploader.resetFlags();
    }

    /**
     * Collects the six collaborators; the constructor reads them through the static getters below.
     */
    public static class Builder {
        private EventDispatcher2 taskRunner;
        private AsyncReportFacade transport;
        private SyncScheduler scheduler;
        private Context context;
        private CollectorConfig settings;
        private EventBus2 dispatcher;

        public static SyncScheduler getScheduler(Builder builder) {
            return builder.scheduler;
        }

        public static AsyncReportFacade getTransport(Builder builder) {
            return builder.transport;
        }

        public static Context getContext(Builder builder) {
            return builder.context;
        }

        public static EventBus2 getDispatcher(Builder builder) {
            return builder.dispatcher;
        }

        public static EventDispatcher2 getTaskRunner(Builder builder) {
            return builder.taskRunner;
        }

        public static CollectorConfig getSettings(Builder builder) {
            return builder.settings;
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setTaskRunner(EventDispatcher2 taskRunner) {
            this.taskRunner = taskRunner;
            return this;
        }

        public Builder setScheduler(SyncScheduler scheduler) {
            this.scheduler = scheduler;
            return this;
        }

        public Builder setTransport(AsyncReportFacade transport) {
            this.transport = transport;
            return this;
        }

        public Builder setSettings(CollectorConfig settings) {
            this.settings = settings;
            return this;
        }

        public Builder setDispatcher(EventBus2 dispatcher) {
            this.dispatcher = dispatcher;
            return this;
        }

        public BatchUploader build() {
            // build rejects a missing collaborator through FeatureFlags.checkNotNull before the
            // uploader is constructed, so none of these fields starts unset.
            FeatureFlags.checkNotNull((Object) context);
            FeatureFlags.checkNotNull(taskRunner);
            FeatureFlags.checkNotNull(transport);
            FeatureFlags.checkNotNull(scheduler);
            FeatureFlags.checkNotNull(settings);
            FeatureFlags.checkNotNull(dispatcher);
            return new BatchUploader(this);
        }
    }
}
