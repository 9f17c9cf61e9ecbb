/*
 * Receives print job results. The drivers here post onSuccess, onError and onRetry through the
 * default main handler, which matches @MainThread.
 */
package app.printer3

import androidx.annotation.MainThread

interface PrintCallback {
    /**
     * 打印成功,返回重试次数
     */
    @MainThread
    fun onSuccess(retryTime: Int)

    /**
     * 打印错误
     */
    @MainThread
    fun onError(code: Int, message: String?)

    @MainThread
    fun onStartPrint()

    @MainThread
    fun onRetry(message: String?)
}
