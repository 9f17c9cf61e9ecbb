package com.alvotia.core;

import androidx.annotation.NonNull;

import app.threading.NamedThreadFactory;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Manager responsible for creating thread pools and other needed executors.
 */
public class ThreadPools {

    public static class CallerBlockingHandler implements RejectedExecutionHandler {
        private CallerBlockingHandler() {
        }

        @Override
        // This method is called by the caller thread, according to the java docs.
        public void rejectedExecution(Runnable runnable, ThreadPoolExecutor threadPoolExecutor) {
            try {
                // The following will try to add the runnable on the pool queue
                // Calls the queue `put` method, which blocks the caller thread until
                // a spot has become available in the queue for the runnable.
                // If the queue was created set with a max size value, it is useful
                // to block the caller thread so it does not add any more
                // rejected runnables.
                threadPoolExecutor.getQueue().put(runnable);
            } catch (InterruptedException interruptException) {
                // The thread trying to put the runnable was interrupted; keep its interrupted status.
                Thread.currentThread().interrupt();
            }
        }
    }
    public static class SingleItemQueue<T> extends LinkedBlockingQueue<T> {
        private static final long serialVersionUID = -6903933921423432194L;

        private SingleItemQueue() {
        }

        @Override
        public boolean offer(@NonNull T t) {
            if (size() <= 1) {
                return super.offer(t);
            }
            return false;
        }
    }

    private static List<TimedExecutor> allPools;

    /**
     * Thread pool prefix
     */
    private static final String poolNamePrefix = "AlvotiaThreadPools";
    private static final long awaitTimeoutMs = 1000L;

    private static TaskExecutor syncExecutor;
    private static TimedExecutor backgroundPool;
    private static TimedExecutor limitedBackgroundPool;
    private static TimedExecutor timeoutPool;
    private static TaskExecutor asyncExecutor;

    static {
        initPools();
    }

    private ThreadPools() {
    }

    private static void initPools() {
        syncExecutor = new MainThreadScheduler();
        asyncExecutor = new MainThreadExecutor();
        backgroundPool = createPool("_Background", Integer.MAX_VALUE, new SynchronousQueue<Runnable>(), true);
        limitedBackgroundPool = createPool("_LimitedBackground", 6, new SingleItemQueue<Runnable>(), true);
        timeoutPool = createPool("_Timeout", Integer.MAX_VALUE, new SynchronousQueue<Runnable>(), false);
        allPools = Arrays.asList(backgroundPool, limitedBackgroundPool, timeoutPool);
    }

    private static TimedExecutor createPool(String poolName, int maxPoolSize, BlockingQueue<Runnable> queue, boolean returnFallback) {
        PoolExecutor pool = new PoolExecutor(
                0,
                maxPoolSize,
                queue,
                new NamedThreadFactory(poolNamePrefix + poolName),
                new CallerBlockingHandler()
        );

        return new TimedExecutor(poolName, pool, new ScheduledThreadPoolExecutor(1, new NamedThreadFactory(poolNamePrefix + poolName + "_Scheduled"), new CallerBlockingHandler()), returnFallback);
    }

    public static void shutdownAll() throws InterruptedException {
        for (TimedExecutor pool : allPools) {
            ExecutorService executor = pool.getExecutor();
            executor.shutdownNow();
            executor.awaitTermination(awaitTimeoutMs, TimeUnit.MILLISECONDS);
            ExecutorService scheduler = pool.getScheduler();
            scheduler.shutdownNow();
            scheduler.awaitTermination(awaitTimeoutMs, TimeUnit.MILLISECONDS);
        }
        initPools();
    }

    public static TaskExecutor getAsyncExecutor() {
        return asyncExecutor;
    }

    public static TaskExecutor getSyncExecutor() {
        return syncExecutor;
    }

    public static TimedExecutor getBackgroundPool() {
        return backgroundPool;
    }

    public static TimedExecutor getLimitedBackgroundPool() {
        return limitedBackgroundPool;
    }

    public static TimedExecutor getTimeoutPool() {
        return timeoutPool;
    }
}
