/*
 * Wraps a PrintConfig as a PrintTask for the printer library. When the library asks for print
 * state, it fetches the order's ticket from the order service and packages it as
 * DeviceInstructions. getPrintState uses the return value of printOrder directly, so the request
 * completes inside that call. It also writes the server's ackId into printData.count. getEntity
 * returns the same object, and the callbacks in this package pass entity.count to
 * setAckEventAsync, so an ack uses the id stored here.
 */
package com.garmetro.didi.global.merchant.common.newprinter.model

import android.annotation.SuppressLint
import com.didi.global.merchant.foundation.ability.printer.PrinterManager
import com.didi.global.merchant.foundation.ability.printer.util.PrinterLogger
import com.didi.global.merchant.foundation.ability.tooth.util.BluetoothUtils
import com.didi.global.merchant.foundation.utility.utils.LocalizationUtils
import com.garmetro.didi.global.merchant.business.order.manager.OrderDataManager
import com.garmetro.didi.global.merchant.common.net.NetServiceFactory
import instruction.DeviceInstructions
import app.printer2.PrintTask
import printer.model.PrintConfig
import app.track.monitor.TicketPrintTracker
import app.print.entity.TicketDataEntity

@SuppressLint("ParameterName")
class MerchantPrintData(printData: PrintConfig) : PrintTask<PrintConfig> {
    companion object {
        /**
         * The same value is sent as the print count both to printOrder and to the ack calls.
         */
        const val DEFAULT_PRINT_TIMES = 1
    }

    /**
     * This field is mutable and shared with getEntity, so the count written in getPrintState is
     * visible to anyone holding the entity.
     */
    var printData: PrintConfig

    var logger: PrinterLogger = PrinterLogger.create()

    init {
        this.printData = printData
        // Every constructed task logs its key fields at error level.
        logger.error("TicketPrintTaskConstructor ->pieces : " + printData.priority
                + " ,mOrderId : " + printData.label
                + " ,isManual : " + printData.columns
                + " ,printSize : " + printData.rows
                + " ,shopName : " + printData.text)
    }

    override fun getPrintState(): DeviceInstructions {
        logger.error("开始执行打印(server) -> getPrinterData :  ,isManual : " + printData.columns)
        // ticketData is only used for the null check below.
        var ticketData: TicketDataEntity ?= null
        //打印前获取服务端回调开始埋点
        TicketPrintTracker.trackTickerEvent("ticker_info", 0, "", null)
        var orderDataManager = OrderDataManager.getInstance()
        var shopId = orderDataManager.getShopIdByOrderId(printData.label)
        // The order id comes from label, the printer command and region come from the helpers
        // below, and a null prefix or suffix is sent as "".
        val instruction = NetServiceFactory.getOrderService().printOrder(
                printData.label,
                printData.columns,
                DEFAULT_PRINT_TIMES,
                getPrinterCommand(),
                getPrinterRegion(),
                printData.text,
                printData.rows,
                shopId,
                printData.prefix?: "",
                printData.suffix?: ""
        )
        // For columns 2, ticketTemplate is forced to 2, overriding whatever the server returned.
        if (2 == printData.columns) {
            instruction.ticketTemplate = 2
        }
        ticketData = instruction?.ticketData
        //打印内容为空  上报部分埋点
        if (null == ticketData) {
            TicketPrintTracker.trackTickerPrint("ticker_print_error",
                20, "", printData.columns,
                BluetoothUtils.getPrinterKind(printData.prefix), printData.printMethod, printData.rows)
        }
        // The ack id is stored in the entity here so that the retry-success callback can ack with
        // it.
        printData.count = instruction.ackId
        val deviceInstructions = DeviceInstructions()
        val printDataBean = instruction.printData
        deviceInstructions.setInstruction(instruction)
        deviceInstructions.setPrintData(printDataBean)
        return deviceInstructions
    }

    /**
     * printer type 1 maps to "JPStarCmd", 2 maps to "JPEpsonCmd", and any other value maps to "".
     */
    fun getPrinterCommand(): String {
        val printerType = PrinterManager.currentPrinterType
        when (printerType) {
            1 -> return "JPStarCmd"
            2 -> return "JPEpsonCmd"
            else -> return ""
        }
    }

    override fun getEntity(): PrintConfig {
        return printData
    }

    fun getPrinterRegion(): String {
        // Only Japan gets a region string; every other country sends "".
        return if (LocalizationUtils.CountryUtils.isJapan()) {
            "JP_Star"
        } else {
            ""
        }
    }


}
