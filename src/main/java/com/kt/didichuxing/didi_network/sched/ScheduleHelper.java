/*
 * Runs background tasks on one shared, static thread pool and sets the background priority on the
 * worker thread before each task runs. The pool has no core threads and an unbounded queue, so
 * ThreadPoolExecutor queues each task and starts a worker only when none is alive. Tasks therefore
 * run one after another on a single worker, and that worker exits after 30 idle seconds.
 */
package com.kt.didichuxing.didi_network.sched;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Runtime 异步任务优先级调度
 */
public final class ScheduleHelper {


    /**
     * A positive Android thread priority, which ranks below the default of 0.
     */
    public static final int PRIORITY = 5;
    public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * Twice the processor count plus one, for example 4 processors give (4<<1)+1 = 9.
     */
    public static final int MAX_POOL_SIZE = (CPU_COUNT << 1) + 1;

    public static final RejectedExecutionHandler REJECTED_HANDLER = new RejectedExecutionHandler() {

        @Override
        public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
            //被拒绝的任务直接在调用线程中执行
            r.run();
        }
    };
    public static final ExecutorService EXECUTOR = new PriorityThreadPoolExecutor(
            0,
            MAX_POOL_SIZE,
            30,
            TimeUnit.SECONDS,
            new LinkedBlockingDeque<Runnable>(),
            REJECTED_HANDLER);

    private ScheduleHelper() {
    }

    public static ScheduleHelper getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void execute(Runnable command) {
        EXECUTOR.execute(command);
    }

    public Future<?> submit(Runnable task) {
        // Any exception thrown by the task is held in the returned Future instead of reaching the
        // worker thread.
        return EXECUTOR.submit(task);
    }

    /**
     * The holder class is initialised on the first getInstance call, and JVM class initialisation
     * ensures that exactly one instance is built.
     */
    public static final class SingletonHolder {
        static final ScheduleHelper INSTANCE = new ScheduleHelper();

        private SingletonHolder() {
        }
    }

    public static class PriorityThreadPoolExecutor extends ThreadPoolExecutor {

        public PriorityThreadPoolExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, BlockingQueue<Runnable> workQueue, RejectedExecutionHandler handler) {
            super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, handler);
        }

        @Override
        public void beforeExecute(Thread t, Runnable r) {
            // Applies to the calling worker thread and is set again before every task, so a task
            // that changes the priority does not affect the next one.
            android.os.Process.setThreadPriority(PRIORITY);
        }
    }
}
