/*
 * Turns an integer print method into a BasePrinter, giving each implementation the same message
 * sink and device address.
 */
package com.didi.global.merchant.foundation.ability.printer

import com.didi.global.merchant.foundation.ability.printer.consts.PrinterConst
import com.didi.global.merchant.foundation.ability.printer.printer.CommandPrinter
import app.printer2.PrinterMessageSink
import app.printer3.BasePrinter
import app.printer3.EpsonPrinter
import app.printer3.StarPrinter
import app.printer3.StreamPrinter

object PrinterFactory {

    fun createPrinter(@PrinterConst.PrintMethod.Method method: Int, iLogListener: PrinterMessageSink?, address: String?): BasePrinter {
        // Any value other than 1, 2 or 3 falls back to CommandPrinter. This includes the 0 that
        // SinglePrinterManager passes when the model is null.
        return when (method) {
            1 -> StreamPrinter(iLogListener, address)
            2 -> EpsonPrinter(iLogListener, address)
            3 -> StarPrinter(iLogListener, address)
            else -> CommandPrinter(iLogListener, address)
        }
    }


}
