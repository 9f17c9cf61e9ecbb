/*
 * Runs background work on a single worker thread held by a lazily created shared instance.
 * Immediate tasks go straight to the executor. Delayed tasks wait on the main looper's handler and
 * are then passed to the executor, so the runnable itself runs on the worker thread, not the main
 * thread.
 */
package com.didi.little

import android.os.Handler
import android.os.Looper
import android.os.Message
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

internal class AsyncThread {

    private val threadFactory: ThreadFactory = object : ThreadFactory {
        private val mCount = AtomicInteger(1)
        override fun newThread(r: Runnable?): Thread {
            return Thread(r, "AsyncThread #" + mCount.getAndIncrement()).apply {
                // Priority 10 is Thread.MAX_PRIORITY.
                priority = 10
            }
        }
    }

    /**
     * With one core and one maximum thread, tasks run one at a time in submission order. Up to
     * 10000 tasks can wait in the queue; once it is full, the oldest waiting task is silently
     * dropped to make room.
     */
    private val executor: ThreadPoolExecutor =
        ThreadPoolExecutor(
            1,
            1,
            KEEP_ALIVE_SECONDS.toLong(),
            TimeUnit.SECONDS,
            ArrayBlockingQueue(10000),
            threadFactory,
            ThreadPoolExecutor.DiscardOldestPolicy()
        )

    var handler: InternalHandler = InternalHandler()

    fun submit(runnable: Runnable) {
        execute(runnable)
    }

    fun executeDelayed(runnable: Runnable, delayTime: Long) {
        // The delay is timed on the main looper, so a busy main thread also holds back the handoff
        // to the executor.
        handler.postDelayed({
            execute(runnable)
        }, delayTime)
    }

    fun execute(runnable: Runnable) {
        executor.execute(runnable)
    }

    companion object {
        const val KEEP_ALIVE_SECONDS = 3

        /**
         * The SYNCHRONIZED lazy builds one instance on first access, and every caller shares it.
         */
        val instance: AsyncThread by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { AsyncThread() }
    }

    /**
     * Only posted Runnables pass through this handler, so plain messages are ignored.
     */
    internal class InternalHandler : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {

        }
    }
}
