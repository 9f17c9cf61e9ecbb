/*
 * Wraps a TriggerStore so that each store operation runs as a one-step task on the shared
 * background pool instead of on the caller's thread. Every public method builds a new task, adds
 * one step that uses reportStore, attaches the same uncaught-exception handler and starts it. None
 * of them waits for the work to finish. Read operations hand their results to a callback from
 * inside the step, so callers get the callback on a background thread. Their failure handlers pass
 * null or false instead of a result.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.util.List;

public class AsyncReportFacade {

    /**
     * Shared by every task started here. This class adds no locking or ordering between tasks from
     * separate calls.
     */
    @VisibleForTesting
    public TriggerStore reportStore;

    /**
     * Result channel for fetchReports and loadReportsFor. Each call uses only the method that
     * matches its operation, and a null argument means the load failed.
     */
    public interface ReportCallback {
        void onReportsLoaded(@Nullable List<KeyTimestamp> reports);
        void onTypesLoaded(@Nullable List<EventRecord2> types);
    }

    /**
     * Result channel for queryStatus. False covers both a status other than 1 and a failed lookup.
     */
    public interface BooleanCallback {
        void onResult(boolean value);
    }

    private final Thread.UncaughtExceptionHandler exceptionHandler;

    /**
     * Reads the fields straight from the builder, so calling this constructor directly skips the
     * FeatureFlags.checkNotNull calls that build makes.
     */
    @VisibleForTesting
    public AsyncReportFacade(AsyncReportFacade.Builder builder) {
        reportStore = Builder.getReportStore(builder);
        exceptionHandler = Builder.getExceptionHandler(builder);
    }

    /**
     * Clears the whole store in the background. There is no callback, so a failure can only
     * surface through the uncaught handler.
     */
    public void flushReports() {
        TaskBuilder.newBuilder()
                .setScheduler(ThreadPools.getBackgroundPool())
                .addStep(new ThrowingTask() {
                    @Override
                    public void execute() {
                        reportStore.clear();
                    }
                })
                .setUncaughtHandler(exceptionHandler)
                .execute();
    }

    /**
     * Passes the keys to reportStore.save when the step runs. The list itself is captured, not a
     * copy, so changing it before the task runs changes what is passed.
     */
    public void removeReports(final List<String> keys) {
        TaskBuilder.newBuilder()
                .setScheduler(ThreadPools.getBackgroundPool())
                .addStep(new ThrowingTask() {
                    @Override
                    public void execute() {
                        reportStore.save(keys);
                    }
                })
                .setUncaughtHandler(exceptionHandler)
                .execute();
    }

    /**
     * Loads all KeyTimestamp entries. With a null callback the read still runs, but its result is
     * dropped.
     */
    public void fetchReports(final ReportCallback callback) {
        TaskBuilder.newBuilder()
                .setScheduler(ThreadPools.getBackgroundPool())
                .addStep(new ThrowingTask() {
                    @Override
                    public void execute() {
                        List<KeyTimestamp> result = reportStore.getEntries();
                        if (callback != null) {
                            callback.onReportsLoaded(result);
                        }
                    }
                })
                .setOnFailure(new ErrorHandler() {
                    @Override
                    public void onError(Throwable throwable) {
                        if (callback != null) {
                            callback.onReportsLoaded(null);
                        }
                    }
                })
                .setUncaughtHandler(exceptionHandler)
                .execute();
    }

    /**
     * Asks the store for the index of payload and maps it to a boolean. Only exactly 1 gives true,
     * so 0, -1 or 2 all give false.
     */
    public void queryStatus(@NonNull final EventRecord2 payload, final BooleanCallback callback) {
        TaskBuilder.newBuilder()
                .setScheduler(ThreadPools.getBackgroundPool())
                .addStep(new ThrowingTask() {
                    @Override
                    public void execute() {
                        int status = reportStore.indexOf(payload);
                        if (callback != null) {
                            if (status == 1) {
                                callback.onResult(true);
                            } else {
                                callback.onResult(false);
                            }
                        }
                    }
                })
                .setOnFailure(new ErrorHandler() {
                    @Override
                    public void onError(Throwable throwable) {
                        if (callback != null) {
                            callback.onResult(false);
                        }
                    }
                })
                .setUncaughtHandler(exceptionHandler)
                .execute();
    }

    /**
     * Deletes the entries for the given keys. Like flushReports, it returns nothing to the caller.
     */
    public void discardReports(@NonNull final List<String> keys) {
        TaskBuilder.newBuilder()
                .setScheduler(ThreadPools.getBackgroundPool())
                .addStep(new ThrowingTask() {
                    @Override
                    public void execute() {
                        reportStore.delete(keys);
                    }
                })
                .setUncaughtHandler(exceptionHandler)
                .execute();
    }

    /**
     * Fetches EventRecord2 items for the given keys and delivers them through onTypesLoaded, not
     * onReportsLoaded. It passes null when the failure handler runs.
     */
    public void loadReportsFor(@NonNull final List<String> keys, final ReportCallback callback) {
        TaskBuilder.newBuilder()
                .setScheduler(ThreadPools.getBackgroundPool())
                .addStep(new ThrowingTask() {
                    @Override
                    public void execute() {
                        List<EventRecord2> result = reportStore.getByKeys(keys);
                        if (callback != null) {
                            callback.onTypesLoaded(result);
                        }
                    }
                })
                .setOnFailure(new ErrorHandler() {
                    @Override
                    public void onError(Throwable throwable) {
                        if (callback != null) {
                            callback.onTypesLoaded(null);
                        }
                    }
                })
                .setUncaughtHandler(exceptionHandler)
                .execute();
    }

    /**
     * Collects the two collaborators. The getters are static so the facade constructor can read
     * the private fields.
     */
    public static class Builder {
        private TriggerStore reportStore;
        private Thread.UncaughtExceptionHandler exceptionHandler;

        public static TriggerStore getReportStore(AsyncReportFacade.Builder builder) {
            return builder.reportStore;
        }

        public static Thread.UncaughtExceptionHandler getExceptionHandler(AsyncReportFacade.Builder builder) {
            return builder.exceptionHandler;
        }

        public Builder setReportStore(TriggerStore reportStore) {
            this.reportStore = reportStore;
            return this;
        }

        public Builder setExceptionHandler(Thread.UncaughtExceptionHandler exceptionHandler) {
            this.exceptionHandler = exceptionHandler;
            return this;
        }

        /**
         * Passes both fields to FeatureFlags.checkNotNull before constructing the facade. The
         * setters can be called in any order, and one builder can build more than once.
         */
        public AsyncReportFacade build() {
            FeatureFlags.checkNotNull(reportStore);
            FeatureFlags.checkNotNull(exceptionHandler);
            return new AsyncReportFacade(this);
        }
    }
}
