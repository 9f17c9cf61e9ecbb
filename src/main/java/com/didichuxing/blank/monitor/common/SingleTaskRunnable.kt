/*
 * Runs a task's background step on the calling thread, stores the result, then posts onComplete
 * with it to the main looper.
 */
package com.didichuxing.blank.monitor.common

import android.os.Handler
import android.os.Looper

class SingleTaskRunnable<T>(private val task: BackgroundTask<T>?) : Runnable {
    var result: T? = null
    private val handler = Handler(Looper.getMainLooper())
    override fun run() {
        val taskResult = task?.runTaskInBackground()
        result = taskResult
        handler.post {
            task?.onComplete(taskResult)
        }
    }
}
