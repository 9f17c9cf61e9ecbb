/*
 * Handles the same print lifecycle as MerchantPrintCallback, but it takes printer identity from
 * the PrintConfig instead of from the Bluetooth manager. Every handler returns at once on a null
 * entity, so nothing is tracked, badged or acked for it. Start, failure, retry notice and retry
 * success each go to TicketPrintTracker with prefix, columns, printer kind, printMethod and rows.
 * Failures raise the ErrorRepo badge and then show a toast or play TTS, while a successful retry
 * clears the badge and acks the order unless columns is 2. No error code is stored in
 * MerchantPrinterManager; the toast text is looked up from the code directly.
 */
package com.garmetro.didi.global.merchant.common.newprinter.callback

import com.didi.global.merchant.foundation.ability.net.BaseRpcCallback
import com.didi.global.merchant.foundation.ability.printer.util.PrinterLogger
import com.didi.global.merchant.foundation.ability.tooth.BluetoothServiceHolder
import com.didi.global.merchant.foundation.ability.tooth.util.BluetoothUtils
import com.didi.global.merchant.foundation.model.NullData
import com.didi.global.merchant.foundation.repo.ErrorRepo
import com.didi.global.merchant.foundation.repo.RepoFactory
import com.didi.global.merchant.foundation.widget.toast.ToastHelper
import com.garmetro.didi.global.merchant.business.order.manager.OrderDataManager
import com.garmetro.didi.global.merchant.business.setting.ConfigRepo
import com.garmetro.didi.global.merchant.common.net.NetServiceFactory
import com.garmetro.didi.global.merchant.common.newprinter.model.MerchantPrintData.Companion.DEFAULT_PRINT_TIMES
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper
import com.garmetro.didi.global.merchant.common.tts.MerchantTtsHelper
import app.printer2.PrinterCallback
import app.printer.util.PrinterErrorMessages
import printer.model.PrintConfig
import app.track.monitor.TicketPrintTracker

class MerchantPrintCallbackV2 : PrinterCallback<PrintConfig?> {
    private val logger = PrinterLogger.create()
    override fun onSuccess(entity: PrintConfig?) {
        entity?: return
        TicketPrintTracker.trackTickerPrint("ticker_print_start",
            0, entity.prefix?: "", entity.columns, BluetoothUtils.getPrinterKind(entity.prefix), entity.printMethod, entity.rows)
    }

    override fun onErrorMessage(entity: PrintConfig?, code: Int, message: String?) {
        entity?: return
        logger.error("print onFailed: $code, message: $message")
        //打印异常埋点
        val connectState = if(BluetoothServiceHolder.isDeviceConnected(entity.suffix)) 3 else 1
        MerchantTrackHelper.trackPrinterConnection(entity.prefix, connectState)
        TicketPrintTracker.trackTickerPrint("ticker_print_error", code, message,
            entity.columns, BluetoothUtils.getPrinterKind(entity.prefix), entity.printMethod, entity.rows)
        //打印机异常弹红点、弹toast
        val errorRepo = RepoFactory.getRepo(ErrorRepo::class.java)
        errorRepo.setFlagBadge(true)
        // Columns 1 or 2 get a toast; any other value gets TTS only when the config enables it.
        if (1 == entity.columns || 2 == entity.columns) {//手动打印
            // The message is resolved from this call's code, so it does not depend on earlier
            // failures.
            ToastHelper.show(PrinterErrorMessages.getErrorMessage(code))
        } else {
            val configRepo = RepoFactory.getRepo(ConfigRepo::class.java)
            if (configRepo.isPrintErrorTtsEnabled()) {//打印机异常播报
                MerchantTtsHelper.playTts("DEVICE_ERROR_PRINT_FAILED")
            }
        }
    }

    override fun onError(entity: PrintConfig?, code: Int, message: String?) {
        entity?: return
        // This path is tracked as a retry event, not as an error, and leaves the badge and toast
        // untouched.
        logger.error("print onRetry: $code, message: $message")
        TicketPrintTracker.trackTickerPrint("ticker_print_retry",
            code, message, entity.columns, BluetoothUtils.getPrinterKind(entity.prefix), entity.printMethod, entity.rows)
    }

    override fun onRetry(entity: PrintConfig?, retryTime: Int) {
        entity?: return
        //重试打印成功后，清除红点
        val errorRepo = RepoFactory.getRepo(ErrorRepo::class.java)
        // The badge is cleared before the manual check, so manual prints clear it too.
        errorRepo.setFlagBadge(false)

        // Success is tracked with retryTime before the manual return, so columns 2 prints are
        // tracked as well.
        TicketPrintTracker.trackTickerPrint("ticker_print_success",
            0, entity.prefix?: "", entity.columns, BluetoothUtils.getPrinterKind(entity.prefix), entity.printMethod, entity.rows, retryTime)
        //手动打印时不执行ack
        if (2 == entity.columns) {
            return
        }
        val orderDataManager = OrderDataManager.getInstance()
        val shopId = orderDataManager.getShopIdByOrderId(entity.label)
        NetServiceFactory.getOrderService()
            .setAckEventAsync(entity.label, entity.count, DEFAULT_PRINT_TIMES, shopId?: "", object : BaseRpcCallback<NullData>() {
                override fun onRpcSuccess(data: NullData?) {
                    //ack结果无需处理
                }
            })
    }
}
