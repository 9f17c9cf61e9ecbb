/*
 * Drives a Star printer through a StarIOPort that setPort stores. write rejects empty data (4102)
 * or a missing port (4104), then runs printPages under lock. printPages opens a checked block and
 * writes the whole buffer once per page. After each page it reads the status through
 * checkPrinterStatus, which posts 4097 to 4099 or 4101 on problems. A StarIOPortException first
 * goes to handleWriteFailure for one reconnect-and-retry, and the port is released whenever
 * printPages exits.
 */
package app.printer3

import app.printer2.PrinterMessageSink
import app.text2.StringConcat
import com.didi.global.merchant.foundation.ability.tooth.util.HandlerThreadFactory
import com.starmicronics.stario.StarIOPort
import com.starmicronics.stario.StarIOPortException
import com.starmicronics.stario.StarPrinterStatus

class StarPrinter(
    logListener: PrinterMessageSink?,
    address: String?
) : BasePrinter(logListener, address) {
    /**
     * Monitor for printPages, so jobs from several threads use the port one at a time.
     */
    val lock = Object()
    var starPort: StarIOPort? = null

    /**
     * A null port is ignored and the previous port stays set. Any non-null value that is not a
     * StarIOPort throws ClassCastException.
     */
    override fun setPort(port: Any?) {
        if (port != null) {
            starPort = port as StarIOPort
        }
    }

    @Throws(StarIOPortException::class)
    override fun write(data: ByteArray?, pageCount: Int, callback: PrintCallback?) {
        if (data == null || data.isEmpty()) {
            logListener?.printMessage("Printer -  : Printer data null")
            HandlerThreadFactory.getDefaultMainHandler().post {
                callback?.onError(4102, "Print data is empty")
            }
            return
        }
        if (starPort == null) {
            logListener?.printMessage("Printer - ConnectInfo is null：")
            HandlerThreadFactory.getDefaultMainHandler().post {
                callback?.onError(4104, "Bluetooth connection information is null")
            }
            return
        }
        // Validation runs before the lock is taken, so a rejected job never waits on another job.
        synchronized(lock) {
            printPages(data, pageCount, callback)
        }
    }

    /**
     * Writes the data once per page and releases the port afterwards.
     */
    @Throws(StarIOPortException::class)
    fun printPages(data: ByteArray, pageCount: Int, callback: PrintCallback?) {
        try {
            val printerStatusInfo = starPort?.beginCheckedBlock()
            // If the result of beginCheckedBlock() is offline, the job stops with 4099 before any data is sent.
            if (printerStatusInfo != null && printerStatusInfo.offline) {
                logListener?.printMessage("Printer -  : Printer star offline")
                HandlerThreadFactory.getDefaultMainHandler().post {
                    callback?.onError(4099, "Printer is offline")
                }
                return
            }
            // Each pass writes the full buffer and then ends the checked block with a 30-second
            // timeout. The timeout is set before checkPrinterStatus calls endCheckedBlock.
            var idx = 0
            while (idx < pageCount) {
                starPort?.writePort(data, 0, data.size)
                starPort?.setEndCheckedBlockTimeoutMillis(30000)
                // A bad status stops the remaining pages. checkPrinterStatus has already posted
                // the error, so the method just returns.
                if (!checkPrinterStatus(false, callback, null)) {
                    return
                }
                idx++
            }
            HandlerThreadFactory.getDefaultMainHandler().post {
                callback?.onSuccess(retryCount)
            }
        } catch (e: StarIOPortException) {
            // When a retry ran, the recursive write has reported its own result, so no error is
            // posted here. Otherwise the status is read in exception mode and posts at least 4101.
            if (handleWriteFailure(data, pageCount, callback, e.message)) return
            starPort?.let {
                checkPrinterStatus(true, callback, e)
            }
            logListener?.printMessage(StringConcat.concat("Printer - Star write error :", e.message))
        } finally {
            // Runs on every exit, including the offline and bad-status early returns. The port is
            // released even after a failure.
            if (starPort != null) {
                try {
                    logListener?.printMessage("Printer - Printer release port")
                    StarIOPort.releasePort(starPort)
                } catch (e: StarIOPortException) {
                    logListener?.printMessage(StringConcat.concat("Printer - Printer release error :", e.message))
                }
            }
        }
    }

    /**
     * Returns true only when a status is read and none of coverOpen, receiptPaperEmpty or offline is set. With isException
     * it reads retreiveStatus(), swallows that call's failure and always posts 4101 first, so onError can fire
     * twice.
     */
    @Throws(StarIOPortException::class)
    fun checkPrinterStatus(
        isException: Boolean,
        callback: PrintCallback?,
        exception: Exception?
    ): Boolean {
        // In normal mode, endCheckedBlock waits up to the timeout for the printer, and its
        // StarIOPortException propagates to the catch in printPages. In exception mode,
        // retreiveStatus failing yields null instead.
        val status: StarPrinterStatus? = if (isException) {
            try {
                starPort?.retreiveStatus()
            } catch (e1: StarIOPortException) {
                e1.printStackTrace()
                null
            }
        } else {
            starPort?.endCheckedBlock()
        }
        // In normal mode this fires only when starPort is null. It then posts 4101 with a null
        // message, because exception is null.
        if (isException || status == null) {
            HandlerThreadFactory.getDefaultMainHandler().post {
                callback?.onError(4101, exception?.message)
            }
        }
        // Checked in order coverOpen, receiptPaperEmpty, offline; only the first match is reported, as 4097, 4098 or 4099.
        if (status == null) {
            return false
        } else if (status.coverOpen) {
            HandlerThreadFactory.getDefaultMainHandler().post {
                callback?.onError(4097, "Printer cover open")
            }
            return false
        } else if (status.receiptPaperEmpty) {
            HandlerThreadFactory.getDefaultMainHandler().post {
                callback?.onError(4098, "Printer is out of paper")
            }
            return false
        } else if (status.offline) {
            HandlerThreadFactory.getDefaultMainHandler().post {
                callback?.onError(4099, "Printer is offline")
            }
            return false
        }
        return true
    }
}
