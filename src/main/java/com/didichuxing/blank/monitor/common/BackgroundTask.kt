/*
 * Task that computes a result off the main thread, then receives it there.
 */
package com.didichuxing.blank.monitor.common

interface BackgroundTask<T> {

    /**
     * 函数在后台线程运行。
     */
    fun runTaskInBackground(): T?

    /**
     * onComplete在主线程运行，runTaskInBackground函数运行结束后被调用。
     */
    fun onComplete(result: T?)
}
