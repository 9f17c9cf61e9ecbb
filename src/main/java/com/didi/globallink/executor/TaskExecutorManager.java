/*
 * Provides a lazily created, shared pair of thread pools: a fixed-size pool sized from the CPU
 * count, and a cached pool for unbounded work.
 */
package com.didi.globallink.executor;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskExecutorManager {
	public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
	public static final int DEFAULT_MAX_THREADS = 5; // 限制最大线程数
	/**
	 * Clamped to 2..5 threads: 8 CPUs give min(7,5)=5, while 2 CPUs give min(1,5)=1, which is
	 * raised to 2.
	 */
	public static final int CORE_POOL_SIZE = Math.max(2, Math.min(CPU_COUNT - 1, DEFAULT_MAX_THREADS));
	public static final int MAXIMUM_POOL_SIZE = CORE_POOL_SIZE;

	public volatile static TaskExecutorManager instance;

	/**
	 * Unbounded, so the pool never grows past the core size. The reject handler is reached only
	 * when the executor cannot accept work, such as after shutdown.
	 */
	public final BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<>();
	public final RejectedExecutionHandler rejectedHandler;

	public ThreadPoolExecutor threadPoolExecutor;
	public ExecutorService cachedExecutor; // 缓存线程池


	public static TaskExecutorManager getInstance(){
		// Double-checked locking; the volatile field makes the published instance visible to other
		// threads.
		if (instance == null) {
			synchronized (TaskExecutorManager.class) {
				if (instance == null) {
					instance = new TaskExecutorManager();
				}
			}
		}
		return instance;
	}

	public TaskExecutorManager(){
		// Each rejection creates a new cached pool rather than reusing cachedExecutor.
		rejectedHandler = new RejectedExecutionHandler() {
			@Override
			public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
				// 被拒绝的任务转交给新的缓存线程池执行
				Executors.newCachedThreadPool().execute(r);
			}
		};

		threadPoolExecutor = new ThreadPoolExecutor(
				CORE_POOL_SIZE,
				MAXIMUM_POOL_SIZE,
				5, TimeUnit.SECONDS,
				workQueue,
				Executors.defaultThreadFactory(),
				rejectedHandler
		);
		threadPoolExecutor.allowCoreThreadTimeOut(true); // 允许核心线程在空闲时超时退出
		// 初始化缓存线程池
		cachedExecutor = Executors.newCachedThreadPool(Executors.defaultThreadFactory());
	}

	public ThreadPoolExecutor getThreadPoolExecutor() {
		return threadPoolExecutor;
	}

	// 获取缓存线程池的方法
	public ExecutorService getCachedExecutor() {
		return cachedExecutor;
	}
}
