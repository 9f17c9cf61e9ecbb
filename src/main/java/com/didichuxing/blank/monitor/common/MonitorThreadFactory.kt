/*
 * Supplies the scheduler's worker threads, naming each with a fixed monitor prefix plus the
 * current value of threadCount.
 */
package com.didichuxing.blank.monitor.common

import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

class MonitorThreadFactory : ThreadFactory {

    private val threadCount = AtomicInteger(0)

    override fun newThread(r: Runnable?): Thread {
        return Thread(r, "[Thread-blank-monitor]-$threadCount")
    }
}
