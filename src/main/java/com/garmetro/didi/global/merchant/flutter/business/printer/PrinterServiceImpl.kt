/*
 * Routes Flutter print requests to native printers. Sunmi built-in printing goes to
 * SunMiPrinterHelper. printTicket prints through BluetoothServiceHolder and reports "fail" only
 * when that print fails while the Sunmi printer was not ready.
 */
package com.garmetro.didi.global.merchant.flutter.business.printer

import com.didi.flutter_merchant_order.merchant_uni_api.printer.service.PrinterService
import com.didi.global.merchant.foundation.ability.tooth.BluetoothServiceHolder
import com.garmetro.didi.global.merchant.common.sunmi.SunMiPrinterHelper
import app.printer3.PrintFailureListener
import flutter.callback.CallbackHandle

class PrinterServiceImpl : PrinterService {

    override fun dispose(uniCallback: CallbackHandle?) {
    }

    override fun submitSunmiInnerPrint(orderId: String?, printType: Int) {
        SunMiPrinterHelper.printOrder(orderId, printType)
    }

    override fun printTicket(orderId: String?, callback: PrinterService.OnPrintTicketCallback?) {
        // Readiness is sampled once before printing; later changes are not seen by the failure
        // listener.
        val sunmiConnected = SunMiPrinterHelper.isPrinterReady()
        BluetoothServiceHolder
                .printOrder(orderId, 1, object : PrintFailureListener {
                    override fun onFailed() {
                        // Success is never reported, and a failure while Sunmi was ready stays
                        // silent.
                        if (!sunmiConnected) {
                            callback?.onEvent("fail")
                        }
                    }
                })
    }

}
