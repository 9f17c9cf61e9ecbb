/*
 * Sends a byte buffer to a printer through the output stream stored by setPort, repeating the
 * whole buffer once per page and writing it in pieces of at most CHUNK_SIZE bytes. write runs on a
 * worker thread, but every PrintCallback call is posted to the main handler, so callers get start,
 * success or an error code on the main thread. setPort must store a stream before write is called,
 * or write reports error 4104 and sends nothing.
 */
package com.didi.global.merchant.foundation.ability.printer.printer

import androidx.annotation.WorkerThread
import com.didi.global.merchant.foundation.ability.tooth.util.HandlerThreadFactory
import com.starmicronics.stario.StarIOPortException
import java.io.OutputStream
import app.printer2.PrinterMessageSink
import app.printer3.BasePrinter
import app.printer3.PrintCallback
import app.text2.StringConcat

/**
 * Printer that writes raw command bytes to an output stream in fixed-size chunks.
 */
class CommandPrinter(logListener: PrinterMessageSink?, address: String?) : BasePrinter(logListener, address) {

    private fun sendStartPrint(callback: PrintCallback?) {
        callback?.onStartPrint()
    }

    private fun sendSuccess(callback: PrintCallback?) {
        callback?.onSuccess(retryCount)
    }

    private fun sendConnectionNullError(callback: PrintCallback?) {
        callback?.onError(4104, "Bluetooth connection information is null")
    }

    private fun sendEmptyDataError(callback: PrintCallback?) {
        callback?.onError(4102, "Print data is empty")
    }

    private fun sendWriteError(callback: PrintCallback?, e: Exception) {
        callback?.onError(4101, e.message)
    }

    @WorkerThread
    @Throws(StarIOPortException::class)
    override fun write(data: ByteArray?, pageCount: Int, callback: PrintCallback?) {
        super.write(data, pageCount, callback)
        if (outputStream == null) {
            logListener?.printMessage("Printer -  : Printer port null")
            HandlerThreadFactory.getDefaultMainHandler().post { sendConnectionNullError(callback) }
            return
        }
        try {
            if (data == null || data.isEmpty()) {
                logListener?.printMessage("Printer -  : Printer data null")
                HandlerThreadFactory.getDefaultMainHandler().post { sendEmptyDataError(callback) }
                return
            }
            HandlerThreadFactory.getDefaultMainHandler().post { sendStartPrint(callback) }
            for (i in 0 until pageCount) {
                // Full chunks are copied while k is below size minus CHUNK_SIZE, and the tail step
                // sends what is left. With 45 bytes, max is 25, so bytes 0-19 and 20-39 go out as
                // full chunks, followed by a 5-byte tail. With exactly 40 bytes, the loop stops at
                // k = 20 and the last 20 bytes are sent as the tail.
                val max: Int = data.size - CHUNK_SIZE
                var k = 0
                while (k < max) {
                    val b = ByteArray(CHUNK_SIZE)
                    System.arraycopy(data, k, b, 0, CHUNK_SIZE)
                    outputStream?.write(b, 0, b.size)
                    k += CHUNK_SIZE
                }
                val size2 = data.size - k
                if (size2 > 0) {
                    val b = ByteArray(size2)
                    System.arraycopy(data, k, b, 0, data.size - k)
                    outputStream?.write(b, 0, b.size)
                }
            }
            logListener?.printMessage("Printer -  : Print data success")
            HandlerThreadFactory.getDefaultMainHandler().post { sendSuccess(callback) }
        } catch (e: Exception) {
            // A write exception goes to handleWriteFailure in the base class first. If that
            // returns true, the failure counts as handled there, and neither the log line nor
            // error 4101 follows.
            if (handleWriteFailure(data, pageCount, callback, e.message)) return
            logListener?.printMessage(StringConcat.concat("Bluetooth - Write data exception:", e.message))
            HandlerThreadFactory.getDefaultMainHandler().post { sendWriteError(callback, e) }
        }
    }

    @JvmField
    var outputStream: OutputStream? = null

    override fun setPort(port: Any?) {
        // A null port leaves the current stream unchanged. A port that is not an OutputStream
        // makes the cast throw ClassCastException.
        port?.let { outputStream = it as OutputStream }
    }

    companion object {
        const val CHUNK_SIZE = 20
    }
}
