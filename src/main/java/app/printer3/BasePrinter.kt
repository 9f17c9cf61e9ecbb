/*
 * Shared base for the printer drivers. It holds the log sink, the device address and a retry
 * counter, and gives one retry path. Subclasses call handleWriteFailure when a write throws. It
 * rebuilds the Bluetooth pipe for address, passes the new port to the subclass through setPort,
 * and runs write again.
 */
package app.printer3

import app.printer2.PrinterMessageSink
import com.didi.global.merchant.foundation.ability.tooth.BluetoothServiceHolder
import com.didi.global.merchant.foundation.ability.tooth.util.HandlerThreadFactory
import com.starmicronics.stario.StarIOPortException

abstract class BasePrinter(
    var logListener: PrinterMessageSink?,
    var address: String?
) : PrintDriver {

    // Retry count for print failures
    var retryCount = 0

    /**
     * 发送打印数据 - 默认实现，子类可以重写
     */
    @Throws(StarIOPortException::class)
    override fun write(data: ByteArray?, pageCount: Int, callback: PrintCallback?) {
    }

    /**
     * 设置打印端口
     */
    abstract fun setPort(port: Any?)

    /**
     * 处理打印失败，返回true如果需要重试
     */
    @Throws(StarIOPortException::class)
    override fun handleWriteFailure(
        data: ByteArray?,
        pageCount: Int,
        callback: PrintCallback?,
        message: String?
    ): Boolean {
        // The counter builds up over the life of the instance. The first failure raises it to 1
        // and retries. A second failure raises it to 2 and returns false. onSuccess later reports
        // this value.
        retryCount++
        if (retryCount <= 1) {      //如果重试的次数大于1次，则不再重试
            HandlerThreadFactory.getDefaultMainHandler().post {
                callback?.onRetry(message)
            }
            val tooth = BluetoothServiceHolder
            tooth.reCreatePipe(address)
            val ioPort = tooth.getIOStreamPort(address)

            // Reconnect port
            setPort(ioPort)

            // Recursively call print
            write(data, pageCount, callback)
            return true
        } else {
            return false
        }
    }
}
