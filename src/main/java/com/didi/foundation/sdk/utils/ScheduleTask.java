/*
 * Lazily built singleton that runs submitted Runnables one at a time, in submission order, on one
 * background thread named ScheduleTask.
 */
package com.didi.foundation.sdk.utils;

import androidx.annotation.NonNull;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * 单例线程池，用于在后台运行任务
 */
public class ScheduleTask {

    public static class Holder {
        /**
         * Built by the JVM's class initialization of Holder on first access, so it is created
         * once, lazily and without explicit locking.
         */
        private static final ScheduleTask INSTANCE = new ScheduleTask();

        private Holder() {

        }

        public static ScheduleTask getInstance() {
            return INSTANCE;
        }
    }

    public ExecutorService executor;

    public ScheduleTask() {
        executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
            @Override
            public Thread newThread(@NonNull Runnable r) {
                return new Thread(r, "ScheduleTask");
            }
        });
    }

    /**
     * 获取单例对象
     *
     * @return 返回单例对象
     */
    public static ScheduleTask getInstance() {
        return Holder.getInstance();
    }

    /**
     * 线程池执行任务
     *
     * @param runnable 要执行的任务
     */
    public void execute(Runnable runnable) {
        // A task that blocks delays every later task, as there is only one worker thread.
        executor.execute(runnable);
    }
}
