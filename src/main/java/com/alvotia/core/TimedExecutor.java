/*
 * Runs tasks according to the delay, timeout and inline settings in an ErrorTracker. Failures go
 * to the tracker's listener as SdkException. Delayed tasks go to the scheduler, and immediate ones
 * either run on the calling thread or go to the pool. A positive timeout starts a watcher on a
 * separate timeout pool. Each failure is converted by wrapException before any listener sees it.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class TimedExecutor implements TaskExecutor {
    private final ExecutorService executor;
    private final ScheduledExecutorService scheduler;
    private final String threadNamePrefix;
    private final boolean allowInline;

    public TimedExecutor(String threadNamePrefix, ExecutorService executor, ScheduledExecutorService scheduler, boolean allowInline) {
        this.executor = executor;
        this.threadNamePrefix = threadNamePrefix;
        this.scheduler = scheduler;
        this.allowInline = allowInline;
    }

    /**
     * The order of checks matters. A rejection becomes a pool-rejection SdkException, and timeouts
     * and interrupts become LocationException. An SdkException passes through. An
     * ExecutionException is unwrapped once, so a task that threw an SdkException reports that
     * exception itself. Anything else is wrapped in SdkException2.
     */
    private static SdkException wrapException(Throwable e) {
        if (e instanceof RejectedExecutionException) {
            return new SdkException("ThreadPool rejected request", e);
        } else if (e instanceof TimeoutException | e instanceof InterruptedException) {
            return new LocationException("Request reached timeout");
        } else if (e instanceof SdkException) {
            return (SdkException) e;
        } else if (e instanceof ExecutionException) {
            if (e.getCause() != null) {
                e = e.getCause();
            }

            if(e instanceof SdkException) {
                return (SdkException) e;
            }

            return new SdkException2(e);
        } else {
            return new SdkException2(e);
        }
    }

    public ExecutorService getExecutor() {
        return executor;
    }

    public ScheduledExecutorService getScheduler() {
        return scheduler;
    }

    @Nullable
    public ScheduledFuture<?> scheduleRepeating(@NonNull Runnable command, @NonNull ErrorTracker errorTracker) {
        ScheduledFuture<?> future = null;

        try {
            // Returns null after telling the listener when scheduling throws, for example when the
            // period is zero or less.
            future = scheduler.scheduleAtFixedRate(command, errorTracker.getDelayMs(), errorTracker.getPeriodMs(), TimeUnit.MILLISECONDS);
        } catch(Throwable t) {
            notifyFailure(errorTracker.getErrorListener(), t);
        }

        return future;
    }

    public static void reportError(ErrorTracker.ErrorListener errorListener, Throwable t) {
        notifyFailure(errorListener, t);
    }

    private static void notifyFailure(ErrorTracker.ErrorListener errorListener, Throwable t) {
        // A null listener means the failure is dropped.
        if (errorListener != null) {
            SdkException sdkException = TimedExecutor.wrapException(t);

            errorListener.onError(sdkException);
        }
    }

    @Override
    public void execute(@NonNull Runnable command) {
        execute(command, new ErrorTracker());
    }

    @Override
    public void execute(@NonNull Runnable command, @NonNull ErrorTracker errorTracker) {
        ErrorTracker.ErrorListener errorListener = errorTracker.getErrorListener();

        // A negative timeout is rejected before any work is queued; zero starts no watcher.
        if (errorTracker.getTimeoutMs() < 0) {
            notifyFailure(errorListener, new LocationException("Negative timeout."));
            return;
        }

        try {
            Future<?> future;
            if (errorTracker.getDelayMs() > 0) {
                future = scheduler.schedule(command, errorTracker.getDelayMs(), TimeUnit.MILLISECONDS);
            } else {
                // A task runs inline only if the tracker asks for it and one of two cases holds:
                // the caller is already on one of this executor's threads, found by name prefix,
                // or allowInline is set and the caller is not on the main thread. An exception
                // thrown inline reaches the outer catch and the listener, and no timeout applies
                // to it.
                boolean callingFromSameThreadPool = Thread.currentThread().getName().startsWith(threadNamePrefix);
                boolean notInMainThread = allowInline && !FeatureFlags.isMainThread();

                if (errorTracker.isRunInline() && (callingFromSameThreadPool || notInMainThread)) {
                    command.run();
                    return;
                }

                future = executor.submit(command);
            }

            // The watcher waits on the future up to the timeout and reports a TimeoutException as
            // LocationException. A task's own failure arrives as an ExecutionException and is
            // unwrapped. The watcher only reports and does not cancel the task.
            if (errorTracker.getTimeoutMs() > 0) {
                final Future<?> timeoutFuture = future;

                ThreadPools.getTimeoutPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            timeoutFuture.get(errorTracker.getTimeoutMs(), TimeUnit.MILLISECONDS);
                        } catch (Throwable t) {
                            TimedExecutor.reportError(errorListener, t);
                        }
                    }
                });
            }
        } catch(Throwable t) {
            notifyFailure(errorListener, t);
        }
    }
}
