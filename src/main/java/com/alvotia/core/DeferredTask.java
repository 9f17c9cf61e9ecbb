/*
 * Runs a function on a pluggable TaskExecutor and reports its result or error to a callback at
 * most once. A Builder holds the function, executor and default timeout. build() and copy() create
 * tasks from it, and the task's setters write through to the builder so later copies inherit the
 * changes. execute wraps the function in a TimedRunnable, pairs it with an ErrorTracker carrying
 * the resolved timeout, and hands both to the dispatcher. Success, failure reported by the
 * tracker, and cancel all settle one AtomicBoolean, so only the first outcome counts.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

public class DeferredTask {
    /**
     * Kept so copy() can rebuild the task from the current settings.
     */
    private final DeferredTask.Builder builder;
    /**
     * Set by the first completeWith, failWith or effective cancel and never reset, so one task
     * delivers at most one callback and later execute calls do nothing; copy() starts with a fresh
     * flag.
     */
    private final AtomicBoolean completed;
    private ThrowingFunction scheduler;
    private TaskExecutor dispatcher;
    private long timeoutMillis;
    /**
     * Null until execute runs; each execute before completion replaces it, so cancel reaches only
     * the latest runnable.
     */
    private TimedRunnable pendingTask;

    private DeferredTask(Builder builder) {
        this.builder = builder;
        this.scheduler = Builder.schedulerOf(builder);
        this.dispatcher = Builder.dispatcherOf(builder);
        this.timeoutMillis = Builder.timeoutOf(builder);
        this.pendingTask = null;
        this.completed = new AtomicBoolean(false);
    }

    /**
     * Zero on either side defers to the other, and two nonzero values give the smaller. Example:
     * builder 3000 and task 5000 give 3000; builder 0 and task 5000 give 5000; both 0 give 0.
     */
    private long resolveTimeout(long taskTimeout) {
        if (taskTimeout == 0) {
            return this.timeoutMillis;
        } else {
            if (this.timeoutMillis == 0) {
                return taskTimeout;
            }
            return Math.min(this.timeoutMillis, taskTimeout);
        }
    }

    public boolean isCompleted() {
        return this.completed.get();
    }

    public ThrowingFunction getScheduler() {
        return scheduler;
    }

    public DeferredTask copy() {
        return new DeferredTask(this.builder);
    }

    public long getTimeoutMillis() {
        return timeoutMillis;
    }

    public void cancel() {
        if (this.pendingTask != null && this.pendingTask.isRunning()) {
            this.pendingTask.cancel();
            // Marking completed here means a success or failure arriving after the cancel is
            // dropped by compareAndSet.
            this.completed.set(true);
        }
    }

    public TaskExecutor getDispatcher() {
        return dispatcher;
    }

    public static ThrowingFunction schedulerOf(DeferredTask task) {
        return task.scheduler;
    }

    public void setTimeoutMillis(long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
        this.builder.setTimeoutMillis(timeoutMillis);
    }

    public void setScheduler(@NonNull ThrowingFunction scheduler) {
        this.scheduler = scheduler;
        this.builder.setScheduler(scheduler);
    }

    public void setDispatcher(@NonNull TaskExecutor dispatcher) {
        this.dispatcher = dispatcher;
        this.builder.setDispatcher(dispatcher);
    }

    public static void complete(DeferredTask task, Object result, ResultCallback callback) {
        task.completeWith(result, callback);
    }

    public static void fail(DeferredTask task, Throwable err, ResultCallback callback) {
        task.failWith(err, callback);
    }

    private void completeWith(Object result, ResultCallback callback) {
        // Only the first outcome passes compareAndSet; with a null callback the task is still
        // marked completed.
        if (this.completed.compareAndSet(false, true) && callback != null) {
            callback.onSuccess(result);
        }
    }

    public void execute(Object input, boolean isMainTask, long timeout, final ResultCallback callback) {
        if (!this.completed.get()) {
            this.pendingTask = new TimedRunnable() {
                @Override
                public void execute() {
                    try {
                        complete(
                                DeferredTask.this,
                                schedulerOf(DeferredTask.this).apply(input),
                                callback
                        );
                    } catch (Throwable err) {
                        fail(DeferredTask.this, err, callback);
                    }
                }
            };
            // The tracker is new for each run, and its listener feeds the same once-only failWith
            // path as errors thrown by the function.
            final ErrorTracker tracker = new ErrorTracker();
            tracker.setTimeout(resolveTimeout(timeout));
            tracker.setMainTask(isMainTask);
            tracker.setErrorListener(new ErrorTracker.ErrorListener() {
                @Override
                public void onError(Throwable err) {
                    fail(DeferredTask.this, err, callback);
                }
            });
            // dispatcher must be set, through the builder or setDispatcher, before execute,
            // because it is dereferenced here.
            this.dispatcher.execute(pendingTask, tracker);
        }
    }

    public void execute(Object input, boolean isMainTask, final ResultCallback callback) {
        // Passing 0 makes resolveTimeout use the task's own timeout.
        execute(input, isMainTask, 0, callback);
    }

    private void failWith(Throwable err, ResultCallback callback) {
        if (this.completed.compareAndSet(false, true) && callback != null) {
            callback.onFailure(err);
        }
    }

    public static DeferredTask.Builder builder() {
        return new DeferredTask.Builder();
    }

    public static class Builder {
        private ThrowingFunction scheduler = null;
        private TaskExecutor dispatcher = null;
        private long timeoutMillis = 0;

        public Builder() {
        }

        public long getTimeoutMillis() {
            return timeoutMillis;
        }

        public ThrowingFunction getScheduler() {
            return scheduler;
        }

        public static ThrowingFunction schedulerOf(DeferredTask.Builder builder) {
            return builder.scheduler;
        }

        public static TaskExecutor dispatcherOf(DeferredTask.Builder builder) {
            return builder.dispatcher;
        }

        public static long timeoutOf(DeferredTask.Builder builder) {
            return builder.timeoutMillis;
        }

        public DeferredTask.Builder setTimeoutMillis(long timeoutMillis) {
            this.timeoutMillis = timeoutMillis;
            return this;
        }

        public DeferredTask.Builder setScheduler(ThrowingFunction scheduler) {
            this.scheduler = scheduler;
            return this;
        }

        public DeferredTask.Builder setDispatcher(TaskExecutor dispatcher) {
            this.dispatcher = dispatcher;
            return this;
        }

        public DeferredTask.Builder setRunnable(final Runnable runnable) {
            // A null runnable clears the scheduler instead of wrapping it.
            this.scheduler = (runnable == null) ? null : new ThrowingTask() {
                @Override
                public void execute() {
                    runnable.run();
                }
            };
            return this;
        }

        public DeferredTask.Builder setCallable(final Callable callable) {
            // The wrapper ignores call()'s return value and rethrows whatever it throws.
            this.scheduler = (callable == null) ? null : new ThrowingTask() {
                @Override
                public void execute() {
                    try {
                        callable.call();
                    } catch (Throwable t) {
                        throw sneakyRethrow(t);
                    }
                }

                @SuppressWarnings("unchecked")
                private <T extends Throwable> RuntimeException sneakyRethrow(Throwable t) throws T {
                    throw (T) t;
                }
            };
            return this;
        }

        public DeferredTask build() {
            return new DeferredTask(this);
        }
    }

    public interface ResultCallback<T> {
        void onSuccess(T result);

        void onFailure(Throwable err);
    }
}
