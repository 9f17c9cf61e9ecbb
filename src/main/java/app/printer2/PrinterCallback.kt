package app.printer2

import androidx.annotation.MainThread
import com.didi.global.merchant.foundation.ability.printer.consts.PrinterConst

/**
 * 打印回调
 */
interface PrinterCallback<T> {

    /**
     * 打印成功回调
     */
    @MainThread
    fun onSuccess(entity: T)


    /**
     * 打印错误回调
     *
     * @param code    错误类型
     * @param message 自定义的错误文本
     */
    @MainThread
    fun onError(entity: T, @PrinterConst.ErrorCode.Type code: Int, message: String?)


    /**
     * 打印错误回调
     *
     * @param code    错误类型
     * @param message 错误信息
     */
    @MainThread
    fun onErrorMessage(
        entity: T,
        @PrinterConst.ErrorCode.Type code: Int,
        @PrinterConst.ErrorMessage.Message message: String?
    )


    /**
     * 打印重试回调
     */
    @MainThread
    fun onRetry(entity: T, retryTime: Int)
}
