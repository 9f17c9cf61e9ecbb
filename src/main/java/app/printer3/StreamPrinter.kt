/*
 * Writes raw print bytes to an OutputStream that setPort stores, repeating the whole buffer
 * pageCount times. A missing stream gives 4104 and empty data gives 4102. Any exception while
 * writing gets one reconnect-and-retry through handleWriteFailure, and otherwise is reported as
 * 4101.
 */
package app.printer3

import app.printer2.PrinterMessageSink
import app.text2.StringConcat
import com.didi.global.merchant.foundation.ability.tooth.util.HandlerThreadFactory
import com.starmicronics.stario.StarIOPortException
import java.io.OutputStream

class StreamPrinter(
    logListener: PrinterMessageSink?,
    address: String?
) : BasePrinter(logListener, address) {

    var outputStream: OutputStream? = null

    /**
     * A null port keeps the current stream. Any non-null value that is not an OutputStream throws
     * ClassCastException.
     */
    override fun setPort(port: Any?) {
        if (port != null) {
            outputStream = port as OutputStream
        }
    }

    @Throws(StarIOPortException::class)
    override fun write(data: ByteArray?, pageCount: Int, callback: PrintCallback?) {
        // The stream is checked before the data, so a missing stream with empty data reports 4104,
        // not 4102.
        if (outputStream == null) {
            logListener?.printMessage("Printer -  : Printer port null")
            HandlerThreadFactory.getDefaultMainHandler().post {
                callback?.onError(4104, "Bluetooth connection information is null")
            }
            return
        }
        try {
            if (data == null || data.isEmpty()) {
                logListener?.printMessage("Printer -  : Printer data null")
                HandlerThreadFactory.getDefaultMainHandler().post {
                    callback?.onError(4102, "Print data is empty")
                }
                return
            }
            // With pageCount 0 nothing is written, but onSuccess is still posted.
            for (idx in 0 until pageCount) {
                outputStream?.write(data)
            }
            logListener?.printMessage("Printer -  : Print data success")
            HandlerThreadFactory.getDefaultMainHandler().post {
                callback?.onSuccess(retryCount)
            }
        } catch (e: Exception) {
            // A retried write has already posted its own result, so this call returns without
            // logging or posting 4101.
            if (handleWriteFailure(data, pageCount, callback, e.message)) return
            logListener?.printMessage(StringConcat.concat("Bluetooth - Write data exception:", e.message))
            HandlerThreadFactory.getDefaultMainHandler().post {
                callback?.onError(4101, e.message)
            }
        }
    }
}
