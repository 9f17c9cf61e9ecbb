/*
 * Helpers for running tasks on the main looper, on a shared cached thread pool, or on that pool
 * with a bounded wait. The background variants wrap each task so its exceptions are dropped, and
 * submission failures are swallowed as well.
 */
package com.didi.security.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class ThreadUtils {

    public static Handler mainHandler = new Handler(Looper.getMainLooper());


    /**
     * Holder class defers creating the executors until ExecutorHolder is first accessed.
     */
    public static final class ExecutorHolder {
        public static final Executor executor = Executors.newCachedThreadPool();
        public static final ExecutorService executorService;
        static {
            executorService = Executors.newSingleThreadExecutor();
        }
    }


    /**
     * Catches Exception only, so an Error thrown by the task still propagates.
     */
    public static void runQuietly(Runnable task) {
        try {
            task.run();
        } catch (Exception ignore) {
        }
    }

    /**
     * 尝试为当前线程命名后运行任务
     *
     * @param task 任务
     */
    public static void runNamed(String name, Runnable task) {
        try {
            if (name != null && !name.isEmpty()) {
                // Renames the running thread, and the name stays after the task ends. A pooled
                // thread keeps it for later tasks.
                Thread.currentThread().setName(name);
            }
            task.run();
        } catch (Exception ignore) {
        }
    }


    /**
     * 在主线程运行
     *
     * @param task 任务
     */
    public static void runOnMain(Runnable task) {
        // Runs inline when already on the main thread, so the task finishes before this returns;
        // otherwise it is queued.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            task.run();
        } else {
            mainHandler.post(task);
        }
    }


    /**
     * 延迟运行
     *
     * @param task  任务
     * @param delay 延迟
     */
    public static void runDelayed(Runnable task, long delay) {
        // Always posts, even from the main thread, so the task runs on the main thread after delay
        // milliseconds.
        mainHandler.postDelayed(task, delay);
    }

    /**
     * 在后台线程执行
     *
     * @param task 任务
     */
    public static void runInBackground(Runnable task) {
        try {
            ExecutorHolder.executor.execute(() -> runQuietly(task));
        } catch (Throwable t) {}
    }

    /**
     * 在后台线程执行
     *
     * @param task 任务
     */
    public static void runInBackgroundNamed(Runnable task, String name) {
        try {
            ExecutorHolder.executor.execute(() -> runNamed(name  ,task));
        } catch (Throwable t) {}
    }

    /**
     * 在后台线程执行并等待,超时后取消任务
     *
     * @param task 任务
     */
    public static void runWithTimeout(Runnable task, long timeout, TimeUnit unit) {
        FutureTask<?> future = new FutureTask<>( task, null);
        try {
            ExecutorHolder.executor.execute(future);
            // Blocks the caller for up to the timeout. On timeout, cancel(true) interrupts the
            // worker, but a task that ignores interrupts keeps running. Task exceptions wrapped by
            // get are ignored.
            future.get(timeout, unit);
        } catch (TimeoutException e) {
            future.cancel(true);
        } catch (Exception ignore) {
        }
    }

}
