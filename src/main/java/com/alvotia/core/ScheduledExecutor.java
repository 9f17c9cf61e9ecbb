/*
 * Scheduled thread pool that rethrows task failures from afterExecute, including failures held
 * inside Future-wrapped tasks. The failure surfaces in the worker thread rather than staying
 * silent.
 */
package com.alvotia.core;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class ScheduledExecutor extends ScheduledThreadPoolExecutor {

    public ScheduledExecutor(int corePoolSize, ThreadFactory threadFactory, RejectedExecutionHandler handler) {
        super(corePoolSize, threadFactory, handler);
        // Idle threads above the core pool size may be reclaimed after 60 seconds.
        setKeepAliveTime(60, TimeUnit.SECONDS);
    }

    @Override
    public void afterExecute(Runnable r, Throwable t) {
        super.afterExecute(r, t);
        Throwable throwable = t;
        // Submitted and scheduled tasks arrive as Futures that capture their exceptions, so t is
        // null for them. For a finished task, a zero-timeout get returns at once and exposes the
        // captured failure as an ExecutionException. A periodic task that has not finished times
        // out and is ignored.
        if (throwable == null && r instanceof Future) {
            try {
                ((Future) r).get(0, TimeUnit.MILLISECONDS);
            } catch (CancellationException ce) {
                // Ignore.
            } catch (TimeoutException te) {
                // Ignore.
            } catch (ExecutionException ee) {
                throwable = ee.getCause();
            } catch (InterruptedException ie) {
                Thread.currentThread().interrupt(); // ignore/reset
            }
        }
        // The failure is thrown from the worker thread, so it reaches that thread's
        // uncaught-exception handler. Checked causes are wrapped in RuntimeException first.
        if (throwable != null) {
            if (throwable instanceof RuntimeException) {
                throw (RuntimeException) throwable;
            } else if (throwable instanceof Error) {
                throw (Error) throwable;
            } else {
                throw new RuntimeException(throwable);
            }
        }
    }
}
