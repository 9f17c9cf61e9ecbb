/*
 * Holds one process-wide thread pool, built in the static initializer, and execute hands runnables
 * to it.
 */
package com.didi.hawaii.basic;

import androidx.annotation.NonNull;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class HWThreadPool {
    public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * Clamped to the range 2 to 4. With 8 CPUs this is min(7,4)=4, and with 2 CPUs it is
     * min(1,4)=1, raised to 2.
     */
    public static final int CORE_POOL_SIZE = Math.max(2, Math.min(CPU_COUNT - 1, 4));
    public static final int MAX_POOL_SIZE = CPU_COUNT * 2 + 1;
    public static final int KEEP_ALIVE_SECONDS = 30;

    @NonNull
    public static ThreadPoolExecutor executor;

    static {
        // Up to CORE_POOL_SIZE threads start first, then up to ten tasks queue, then extra threads
        // start up to MAX_POOL_SIZE. Beyond that the default policy throws
        // RejectedExecutionException. The extra threads end after 30 idle seconds.
        executor = new ThreadPoolExecutor(CORE_POOL_SIZE,
                MAX_POOL_SIZE,
                KEEP_ALIVE_SECONDS,
                TimeUnit.SECONDS,
                new ArrayBlockingQueue<Runnable>(10),
                new ThreadFactory() {
                    private final AtomicInteger id = new AtomicInteger();

                    @Override
                    public Thread newThread(@NonNull Runnable r) {
                        return new Thread(r, "HWThreadPool-" + id.getAndIncrement());
                    }
                });
    }

    public static void execute(@NonNull Runnable runnable) {
        executor.execute(runnable);
    }
}
