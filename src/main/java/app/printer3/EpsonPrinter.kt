/*
 * Prints on an Epson ePOS2 printer taken from the Epson Bluetooth connector that setPort stores.
 * write checks the data, the connection and the live connection status, then registers
 * receiveListener. It issues one sendData per page and blocks the calling thread for up to ten
 * seconds on a latch that the listener counts down. A listener error code, a timeout or an
 * exception is reported as 4101. Each result is posted to the main handler.
 */
package app.printer3

import app.printer2.PrinterMessageSink
import app.text2.StringConcat
import com.didi.global.merchant.foundation.ability.tooth.connect.EpsonBluetoothConnector
import com.didi.global.merchant.foundation.ability.tooth.util.HandlerThreadFactory
import com.epson.epos2.Epos2CallbackCode
import com.epson.epos2.printer.Printer
import com.epson.epos2.printer.ReceiveListener
import com.starmicronics.stario.StarIOPortException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

class EpsonPrinter(
    logListener: PrinterMessageSink?,
    address: String?
): BasePrinter(logListener, address) {

    var connection: EpsonBluetoothConnector? = null

    /**
     * Created per job with pageCount as its count. The listener counts it down once for each
     * callback, whatever the code.
     */
    var latch: CountDownLatch? = null

    var errorMessage: String? = null

    var receiveListener = ReceiveListener { printer, code, statusInfo, printJobId ->
        if (code != Epos2CallbackCode.CODE_SUCCESS) {
            logListener?.printMessage("error code:" + code)
            errorMessage = "Printer error code: " + code
        }
        latch?.countDown()
    }

    @Throws(StarIOPortException::class)
    override fun write(data: ByteArray?, pageCount: Int, callback: PrintCallback?) {
        super.write(data, pageCount, callback)
        // Cleared so an error recorded for an earlier job cannot turn this job into a failure.
        errorMessage = null

        if (data == null) {
            HandlerThreadFactory.getDefaultMainHandler().post {
                callback?.onError(4102, "Print data is empty")
            }
            return
        }
        if (connection == null) {
            logListener?.printMessage("Printer -  : Printer port null")
            HandlerThreadFactory.getDefaultMainHandler().post {
                callback?.onError(4104, "Bluetooth connection information is null")
            }
            return
        }
        val epsPrinter = connection!!.getEpsonPrinter()

        epsPrinter.setReceiveEventListener(receiveListener)

        if (epsPrinter.status.connection != Printer.TRUE) {
            epsPrinter.setReceiveEventListener(null)
            logListener?.printMessage("Printer -  : Printer port null")
            HandlerThreadFactory.getDefaultMainHandler().post {
                callback?.onError(4104, "Bluetooth connection information is null")
            }
            return
        }

        // With pageCount 3, three receive callbacks must arrive before await returns true. With
        // pageCount 0 the latch starts at zero, await returns at once and onSuccess is posted.
        latch = CountDownLatch(pageCount)
        try {
            for (idx in 0 until pageCount) {
                epsPrinter.sendData(Printer.PARAM_DEFAULT)
            }
            epsPrinter.clearCommandBuffer()
            // The timeout message is only set when no error code was recorded first, so a printer
            // error takes precedence in the 4101 report.
            if (!latch!!.await(10, TimeUnit.SECONDS) && errorMessage == null) {
                errorMessage = "Printer response timeout"
            }
            if (errorMessage != null) {
                HandlerThreadFactory.getDefaultMainHandler().post {
                    callback?.onError(4101, errorMessage)
                }
            } else {
                HandlerThreadFactory.getDefaultMainHandler().post {
                    callback?.onSuccess(retryCount)
                }
            }
        } catch (e: Exception) {
            logListener?.printMessage(StringConcat.concat("Printer - Star write error :", e.message))
            HandlerThreadFactory.getDefaultMainHandler().post {
                callback?.onError(4101, e.message)
            }
        } finally {
            epsPrinter.setReceiveEventListener(null)
        }
    }

    override fun setPort(port: Any?) {
        // A safe cast, so a port of another type leaves connection null, and the next write
        // reports 4104.
        connection = port as? EpsonBluetoothConnector
    }
}
