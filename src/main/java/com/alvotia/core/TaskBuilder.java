/*
 * Runs an ordered chain of DeferredTask steps, feeding each step's output to the next step as its
 * input. Optional success and failure callbacks, an overall timeout, an initial delay and a repeat
 * period can be added. TaskBuilder.Builder collects the steps and settings, fills in dispatchers,
 * validates them in build(), and records any validation failure instead of throwing it. execute()
 * then either fails with that recorded error or schedules the chain: once, on the first step's
 * dispatcher or inline, or repeatedly on the background pool, where every tick runs a fresh copy
 * built from the same Builder. The atomic flags stop a chain after success, failure or cancel(),
 * and pin the start time so scheduling happens only once per instance.
 */
package com.alvotia.core;

import android.os.SystemClock;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public class TaskBuilder {

    public static final String logTag = LogTags.tagFor(TaskBuilder.class);
    private final Builder config;
    /**
     * Set when build() rejected the configuration. execute() reports it through fail() instead of
     * running any step.
     */
    private final SdkException initError;
    /**
     * A private queue of pending steps. proceed() pops from its head, so the Builder's own list is
     * not consumed.
     */
    private final LinkedList<DeferredTask> steps;
    private final DeferredTask onFailure, onSuccess;
    private final long timeout, initialDelay, period;
    /**
     * cancelled is also set on success and on failure, so it marks any finished chain. started is
     * forwarded to every step and callback, and is true only after start().
     */
    private final AtomicBoolean cancelled, started;
    /**
     * Zero means not yet started. execute() claims it once with the current elapsedRealtime, and
     * getRemainingTimeout measures elapsed time from it.
     */
    private final AtomicLong startTime;
    private final AtomicReference<ScheduledFuture> scheduledFuture;
    private final Thread.UncaughtExceptionHandler uncaughtHandler;

    private TaskBuilder(Builder config) {
        this.config = config;
        initError = Builder.getError(config);
        steps = new LinkedList<>(Builder.getSteps(config));
        onFailure = Builder.getOnFailure(config);
        onSuccess = Builder.getOnSuccess(config);
        timeout = Builder.getTimeout(config);
        initialDelay = Builder.getInitialDelay(config);
        period = Builder.getPeriod(config);
        uncaughtHandler = Builder.getUncaughtHandler(config);
        cancelled = new AtomicBoolean(false);
        startTime = new AtomicLong(0L);
        scheduledFuture = new AtomicReference<>(null);
        started = new AtomicBoolean(false);
    }

    public long getStartTime() {
        return startTime.get();
    }

    public void start() {
        started.compareAndSet(false, true);
        execute();
    }

    public boolean isCancelled() {
        return cancelled.get();
    }

    public void execute() {
        if (initError != null) {
            fail(initError);
            return;
        }
        // Only the first call sees zero and wins the compare-and-set, so repeated execute() or
        // start() calls never schedule the chain twice.
        boolean updatedTime = startTime.compareAndSet(0, SystemClock.elapsedRealtime());
        if (updatedTime) {
            if (period > 0) {
                scheduleRepeating();
            } else {
                scheduleOnce();
            }
        }
    }

    public DeferredTask getOnSuccess() {
        return onSuccess;
    }

    public DeferredTask getOnFailure() {
        return onFailure;
    }

    /**
     * Marks the chain finished before onSuccess runs with the last step's output, so a late
     * proceed() call does nothing. An error raised by the callback itself reaches the uncaught
     * handler only when SdkException.isReportable accepts it.
     */
    private void succeed(Object parameter) {
        cancelled.set(true); //Invalidating the task
        if (onSuccess != null) {
            onSuccess.execute(parameter, started.get(), new DeferredTask.ResultCallback() {
                @Override
                public void onSuccess(Object parameter) {
                }

                @Override
                public void onFailure(Throwable error) {
                    if (SdkException.isReportable(error)) {
                        reportUncaught(error);
                    }
                }
            });
        }
    }

    /**
     * The step is removed from the queue before it runs, so the queue holds only steps still to
     * come, and an empty queue sends the last output to succeed(). Each step receives the previous
     * step's output (null for the first step) and the timeout budget left at that moment.
     */
    private void proceed(Object parameter) {
        if (cancelled.get()) return; // Task has been cancelled, ignoring
        final DeferredTask step = steps.peek() != null ? steps.pop() : null;
        if (step == null) {
            succeed(parameter); // Invalidating the task
            return;
        }
        step.execute(parameter, started.get(), getRemainingTimeout(), new DeferredTask.ResultCallback() {
            @Override
            public void onSuccess(Object output) {
                proceedWith(TaskBuilder.this, output);
            }

            @Override
            public void onFailure(Throwable e) {
                step.cancel();
                failWith(TaskBuilder.this, e);
            }
        });
    }

    /**
     * The error is reported to the uncaught handler whenever it is reportable, whether or not
     * onFailure exists. If onFailure itself fails with a reportable error, that error is reported
     * as well.
     */
    private void fail(Throwable error) {
        cancelled.set(true); // Invalidating the task
        if (onFailure != null) {
            onFailure.execute(error, started.get(), new DeferredTask.ResultCallback() {
                @Override
                public void onSuccess(Object parameter) {
                }

                @Override
                public void onFailure(Throwable error) {
                    if (SdkException.isReportable(error)) {
                        reportUncaught(error);
                    }
                }
            });
        }
        if (SdkException.isReportable(error)) { // The error is important, informing the developer
            reportUncaught(error);
        }
    }

    /**
     * The handler receives whichever thread is running the callback or failure, not a thread owned
     * by this task. With no handler set, errors are dropped here.
     */
    private void reportUncaught(Throwable error) {
        if (uncaughtHandler != null) {
            uncaughtHandler.uncaughtException(Thread.currentThread(), error);
        }
    }

    /**
     * Only the first call cancels the head of the pending queue. Every call cancels and clears the
     * scheduled future without interrupting a job already running. Each repeat tick runs a
     * separate copy with its own cancelled flag, so cancelling this instance stops further ticks
     * only through that future.
     */
    public void cancel() {
        if (cancelled.compareAndSet(false, true)) {
            final DeferredTask step = steps.peek();
            if (step != null) {
                step.cancel();
            }
        }
        ScheduledFuture sf = scheduledFuture.get();
        if (sf != null) {
            sf.cancel(false);    //We need this on repeating tasks
            scheduledFuture.set(null);
        }
    }

    /**
     * Returns 0 when no timeout was set, and otherwise the budget left. With timeout 5000 and a
     * start 1200 ms ago it returns 3800. Past the deadline the result goes negative (6000 ms
     * elapsed gives -1000), and steps receive that value as it is.
     */
    private long getRemainingTimeout() {
        if (timeout == 0L) return timeout; // No timeout specified
        final long s = startTime.get();
        final long elapsed = s == 0L ? 0L : SystemClock.elapsedRealtime() - s;
        return timeout - elapsed;
    }

    /**
     * Each tick builds a new task from a copy of the Builder and resets the copy's start time, so
     * its timeout counts from that tick. The copy is driven through runNext rather than execute(),
     * so it never schedules a repetition of its own.
     */
    private void scheduleRepeating() {
        final Runnable job = new Runnable() {
            @Override
            public void run() {
                final TaskBuilder freshTask = copyOf(TaskBuilder.this);
                getStartTimeRef(freshTask).set(SystemClock.elapsedRealtime());
                runNext(freshTask);
            }
        };
        final ErrorTracker tracker = new ErrorTracker();
        tracker.setInitialDelay(initialDelay);
        tracker.setPeriod(period);
        final ScheduledFuture repeating = ThreadPools.getBackgroundPool().scheduleRepeating(job, tracker);
        scheduledFuture.compareAndSet(null, repeating);
    }

    /**
     * steps.peek() cannot be null here, because build() records an empty step list as initError
     * and execute() stops on that before scheduling. With a delay, the chain starts on the first
     * step's dispatcher and any throwable is routed to fail(). Without a delay, proceed() runs on
     * the calling thread.
     */
    private void scheduleOnce() {
        if (initialDelay > 0L) {
            final ErrorTracker tracker = new ErrorTracker();
            tracker.setInitialDelay(initialDelay);
            final Runnable job = new Runnable() {
                @Override
                public void run() {
                    try {
                        runNext(TaskBuilder.this);
                    } catch (Throwable e) {
                        failWith(TaskBuilder.this, e);
                    }
                }
            };
            steps.peek().getDispatcher().execute(job, tracker);
        } else {
            executeNext();
        }
    }

    private void executeNext() {
        proceed(null);
    }

    private TaskBuilder copy() {
        return new TaskBuilder(Builder.copyOf(config));
    }

    public long getTimeout() {
        return timeout;
    }

    public long getPeriod() {
        return period;
    }

    public long getInitialDelay() {
        return initialDelay;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Returns the live pending queue, so changes made through it alter which steps still run.
     */
    public List<DeferredTask> getSteps() {
        return steps;
    }

    public Thread.UncaughtExceptionHandler getUncaughtHandler() {
        return uncaughtHandler;
    }

    public static AtomicLong getStartTimeRef(TaskBuilder t) { return t.startTime; }

    public static void runNext(TaskBuilder t) { t.executeNext(); }

    public static void failWith(TaskBuilder t, Throwable e) { t.fail(e); }

    public static void reportUncaught(TaskBuilder t, Throwable e) {
        t.reportUncaught(e);
    }

    public static TaskBuilder copyOf(TaskBuilder t) {
        return t.copy();
    }

    public static void proceedWith(TaskBuilder t, Object parameter) {
        t.proceed(parameter);
    }

    /**
     * Mutable configuration. build() writes back into it the default scheduler, the step
     * dispatchers and any validation error, so building from a Builder changes it.
     */
    public static class Builder {

        private List<DeferredTask> steps = new ArrayList<>();
        private TaskExecutor scheduler, executor;
        private SdkException error;
        private DeferredTask onFailure, onSuccess;
        private long timeout = 0L, initialDelay = 0L, period = 0L;
        private Thread.UncaughtExceptionHandler uncaughtHandler = null;

        public Builder setUncaughtHandler(Thread.UncaughtExceptionHandler handler) {
            uncaughtHandler = handler;
            return this;
        }

        public Builder setTimeout(long millis) {
            timeout = millis;
            return this;
        }

        public Builder setInitialDelay(long millis) {
            initialDelay = millis;
            return this;
        }

        public Builder setPeriod(long millis) {
            period = millis;
            return this;
        }

        public Builder setExecutor(TaskExecutor executor) {
            this.executor = executor;
            return this;
        }

        public Builder setScheduler(TaskExecutor scheduler) {
            this.scheduler = scheduler;
            return this;
        }

        /**
         * The failure callback is wrapped as a DeferredTask whose function is the handler.
         * assignExecutor later gives it the executor, or the scheduler when no executor is set.
         */
        public Builder setOnFailure(ErrorHandler onFailure) {
            this.onFailure = DeferredTask.builder().setScheduler(onFailure).build();
            return this;
        }

        public Builder setOnSuccess(ThrowingFunction task) {
            this.onSuccess = DeferredTask.builder().setScheduler(task).build();
            return this;
        }

        public Builder addStep(DeferredTask.Builder stepBuilder) {
            this.steps.add(stepBuilder.build());
            return this;
        }

        public Builder then(DeferredTask.Builder stepBuilder) {
            return addStep(stepBuilder);
        }

        public Builder addStep(ThrowingFunction task) {
            return addStep(DeferredTask.builder().setScheduler(task));
        }

        public Builder then(ThrowingFunction task) {
            return addStep(task);
        }

        /**
         * A null Runnable is passed on as a null function. build() then rejects that step through
         * logStep and records an Invalid Task error.
         */
        public Builder addStep(Runnable task) {
            ThrowingFunction l = null;
            if (task != null) {
                l = new ThrowingTask() {
                    @Override
                    public void execute() {
                        task.run();
                    }
                };
            }
            return addStep(l);
        }

        public Builder then(Runnable task) {
            return addStep(task);
        }

        /**
         * The wrapper calls the Callable and rethrows whatever it throws, checked exceptions
         * included, so the chain's failure path receives the original exception. A null Callable
         * behaves like a null Runnable.
         */
        public <T> Builder addStep(final Callable<T> callable) {
            ThrowingFunction task = null;
            if (callable != null) {
                task = new VoidTask<T>() {
                    @Override
                    public T execute() {
                        try {
                            return callable.call();
                        } catch (Throwable e) {
                            throw sneakyThrow(e);
                        }
                    }

                    // Rethrows the callable's exception unchanged, without wrapping it
                    @SuppressWarnings("unchecked")
                    private <E extends Throwable> RuntimeException sneakyThrow(Throwable e) throws E {
                        throw (E) e;
                    }
                };
            }
            return addStep(task);
        }

        public Builder then(Callable callable) {
            return addStep(callable);
        }

        /**
         * start() sets started before executing, while execute() below leaves it false. Both
         * return the task so the caller can later cancel it.
         */
        public TaskBuilder startAsync() {
            final TaskBuilder task = build();
            task.start();
            return task;
        }

        public TaskBuilder execute() {
            final TaskBuilder task = build();
            task.execute();
            return task;
        }

        /**
         * Validation errors never escape: any exception from the checks becomes an SdkException
         * named Invalid Task, stored on this Builder, and the TaskBuilder is still created. The
         * scheduler defaults to the background pool and is assigned to every step that has no
         * dispatcher.
         */
        public TaskBuilder build() {
            try {
                if (scheduler == null) {
                    scheduler = ThreadPools.getBackgroundPool();
                }
                assignExecutor(scheduler);
                FeatureFlags.checkNotEmpty(steps);
                for (DeferredTask step : steps) {
                    logStep("TaskStep", step);
                }
                logStep("onSuccess", onSuccess);
                logStep("onFailure", onFailure);
                FeatureFlags.checkNotNull(timeout);
                FeatureFlags.checkNotNull(initialDelay);
                FeatureFlags.checkNotNull(period);
                FeatureFlags.checkNonNegative(timeout);
                FeatureFlags.checkNonNegative(initialDelay);
                FeatureFlags.checkNonNegative(period);
            } catch (Exception e) {
                error = new SdkException("Invalid Task", e);
            }
            return new TaskBuilder(this);
        }

        /**
         * Steps fall back to defaultExecutor, while the two callbacks use executor first and
         * defaultExecutor only when executor is unset. Dispatchers that are already set are kept.
         */
        private void assignExecutor(@NonNull TaskExecutor defaultExecutor) {
            for (DeferredTask step : steps) {
                if (step.getDispatcher() == null) {
                    step.setDispatcher(defaultExecutor);
                }
            }
            if (onSuccess != null && onSuccess.getDispatcher() == null) {
                onSuccess.setDispatcher(executor != null ? executor : defaultExecutor);
            }
            if (onFailure != null && onFailure.getDispatcher() == null) {
                onFailure.setDispatcher(executor != null ? executor : defaultExecutor);
            }
        }

        /**
         * Throws on a missing dispatcher or function, or on a negative step timeout. Null entries,
         * such as an unset callback, are skipped.
         */
        private void logStep(String name, DeferredTask step) {
            if (step != null) {
                FeatureFlags.checkNotNull(step.getDispatcher());
                FeatureFlags.checkNotNull(step.getScheduler());
                FeatureFlags.checkNonNegative(step.getTimeoutMillis());
            }
        }

        /**
         * Steps are copied one by one with DeferredTask.copy, so each repeat gets its own step
         * objects. The two callbacks are shared, and scheduler, executor and error are not copied.
         */
        private Builder copy() {
            final Builder b = new Builder();
            final LinkedList<DeferredTask> recipes = new LinkedList<>();
            for (final DeferredTask step : steps) {
                recipes.add(step.copy());
            }
            b.steps = recipes;
            b.onSuccess = onSuccess;
            b.onFailure = onFailure;
            b.timeout = timeout;
            b.initialDelay = initialDelay;
            b.period = period;
            b.uncaughtHandler = uncaughtHandler;
            return b;
        }

        public static List getSteps(Builder b) { return b.steps; }

        public static DeferredTask getOnFailure(Builder b) { return b.onFailure; }

        public static DeferredTask getOnSuccess(Builder b) { return b.onSuccess; }

        public static long getInitialDelay(Builder b) { return b.initialDelay; }

        public static long getPeriod(Builder b) { return b.period; }

        public static long getTimeout(Builder b) { return b.timeout; }

        public static Thread.UncaughtExceptionHandler getUncaughtHandler(Builder b) { return b.uncaughtHandler; }

        public static SdkException getError(Builder b) { return b.error; }

        public static Builder copyOf(Builder b) { return b.copy(); }

    }

}
