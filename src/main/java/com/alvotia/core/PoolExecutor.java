package com.alvotia.core;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Thread pool executor that rethrows failures of the
 * tasks it has run.
 */
public class PoolExecutor extends ThreadPoolExecutor {

    /**
     * Creates a new instance of a thread pool executor with
     * the parameters provided and a keep-alive time of 60 seconds.
     *
     * @param corePoolSize    the core pool size
     * @param maximumPoolSize the maximum pool size
     * @param workQueue       the queue used for task execution
     * @param threadFactory   the thread factory used for new threads
     * @param handler         the rejection event handler
     */
    public PoolExecutor(int corePoolSize, int maximumPoolSize,
                        BlockingQueue<Runnable> workQueue,
                        ThreadFactory threadFactory,
                        RejectedExecutionHandler handler) {
        // The 60-second keep-alive applies to threads above the core size.
        super(corePoolSize, maximumPoolSize, 60L, TimeUnit.SECONDS,
                workQueue, threadFactory, handler);
    }

    @Override
    public void afterExecute(Runnable r, Throwable t) {
        super.afterExecute(r, t);
        // submit() wraps a task in a Future that captures its exception, so t arrives null. The
        // task has already run, so get() returns at once and exposes the cause.
        if (t == null && r instanceof Future<?>) {
            try {
                ((Future<?>) r).get();
            } catch (CancellationException ce) {
                // cancelled tasks are ignored
            } catch (ExecutionException ee) {
                t = ee.getCause();
            } catch (InterruptedException ie) {
                // ignore/reset
                Thread.currentThread().interrupt();
            }
        }
        // Rethrowing here ends the worker thread, which the pool replaces, and hands the failure
        // to that thread's uncaught exception handler.
        if (t != null) {
            if (RuntimeException.class.isAssignableFrom(t.getClass())) {
                throw (RuntimeException) t;
            } else if (Error.class.isAssignableFrom(t.getClass())) {
                throw (Error) t;
            } else {
                // checked exceptions
                throw new RuntimeException(t);
            }
        }
    }
}
