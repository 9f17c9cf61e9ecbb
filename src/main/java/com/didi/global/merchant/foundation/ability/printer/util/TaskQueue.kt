/*
 * Runs queued items one at a time through a single IPrinterTask and starts the next item only
 * after the current one calls onTaskFinish. The running flag, guarded by the pending lock, keeps
 * start from launching a second chain.
 */
package com.didi.global.merchant.foundation.ability.printer.util

import java.util.LinkedList

class TaskQueue<T> {

    private val pending = LinkedList<T>()
    /**
     * Set this before start. If it is null, executeModel does nothing and running is never reset.
     */
    private var printerTask: IPrinterTask<T>? = null

    private var running = false

    interface IPrinterTaskStatus {
        fun onTaskFinish()
    }

    interface IPrinterTask<T> {
        fun execute(task: T?, taskStatus: IPrinterTaskStatus)
    }

    fun enqueue(t: T) {
        synchronized(pending) {
            pending.offer(t)
        }
    }

    fun clear() {
        synchronized(pending) {
            pending.clear()
        }
    }

    fun start() {
        synchronized(pending) {
            if (running) {
                return
            }
            running = true
        }
        val task = poll()
        // An empty queue still calls execute once, with null.
        executeModel(task)
    }

    fun poll(): T? {
        synchronized(pending) {
            return pending.poll()
        }
    }

    private fun executeModel(model: T?) {
        printerTask?.execute(model, object : IPrinterTaskStatus {
            override fun onTaskFinish() {
                val nextTask = synchronized(pending) {
                    // Clearing running under the same lock as the poll means a concurrent start
                    // cannot begin a new chain until this one has ended.
                    pending.poll().also { if (it == null) running = false }
                }
                if (nextTask == null) {
                    return
                }

                executeModel(nextTask)
            }
        })
    }

    fun setPrinterTask(task: IPrinterTask<T>) {
        this.printerTask = task
    }
}
