/*
 * Contract for the printer drivers. write sends the job pageCount times and reports through the
 * callback. handleWriteFailure returns true only after it has already run write again.
 */
package app.printer3

import com.starmicronics.stario.StarIOPortException

interface PrintDriver {
    /**
     * 发送打印数据
     */
    @Throws(StarIOPortException::class)
    fun write(data: ByteArray?, pageCount: Int, callback: PrintCallback?)

    /**
     * 处理打印失败，返回true如果需要重试
     */
    @Throws(StarIOPortException::class)
    fun handleWriteFailure(
        data: ByteArray?,
        pageCount: Int,
        callback: PrintCallback?,
        message: String?
    ): Boolean
}
