/*
 * Reports each print task's lifecycle events from the printer library to tracking, the error
 * badge, user feedback and the order service. onSuccess records a print start, taking the device
 * name from BluetoothManager rather than from the entity. onErrorMessage tracks the failure,
 * stores the code in MerchantPrinterManager, raises the ErrorRepo badge and then either shows a
 * toast or plays a TTS alert. onRetry clears that badge and, unless columns is 2, acks the order
 * in entity.label with entity.count, while onError only logs. The ErrorRepo badge is state shared
 * across calls: failures set it and a later successful retry clears it.
 */
package com.garmetro.didi.global.merchant.common.newprinter.callback

import com.didi.global.merchant.foundation.ability.net.BaseRpcCallback
import com.didi.global.merchant.foundation.ability.printer.PrinterManager
import com.didi.global.merchant.foundation.ability.printer.util.PrinterLogger
import com.didi.global.merchant.foundation.ability.tooth.BluetoothManager
import com.didi.global.merchant.foundation.model.NullData
import com.didi.global.merchant.foundation.repo.ErrorRepo
import com.didi.global.merchant.foundation.repo.RepoFactory
import com.didi.global.merchant.foundation.widget.toast.ToastHelper
import com.garmetro.didi.global.merchant.business.order.manager.OrderDataManager
import com.garmetro.didi.global.merchant.business.setting.ConfigRepo
import com.garmetro.didi.global.merchant.common.net.NetServiceFactory
import com.garmetro.didi.global.merchant.common.newprinter.MerchantPrinterManager
import com.garmetro.didi.global.merchant.common.newprinter.model.MerchantPrintData.Companion.DEFAULT_PRINT_TIMES
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper
import com.garmetro.didi.global.merchant.common.tts.MerchantTtsHelper
import app.printer2.PrinterCallback
import printer.model.PrintConfig

/**
 * Print lifecycle callback. onSuccess (start), onErrorMessage and onRetry (success) all dereference entity with !!, so
 * they throw on a null entity; only onError (retry) accepts null.
 */
class MerchantPrintCallback : PrinterCallback<PrintConfig?> {
    private val logger = PrinterLogger.create()
    override fun onSuccess(entity: PrintConfig?) {
        // The device is resolved again on every start event, so the tracked name is whatever
        // BluetoothManager reports at that moment.
        val device = BluetoothManager.resolveDevice(false)
        val deviceName = BluetoothManager.getTrimmedName(device)
        //打印开始埋点
        MerchantTrackHelper.trackMonitorBasic("ticker_print_start",0,
            deviceName, entity?.columns!!, PrinterManager.currentPrinterType, entity.printMethod)
    }

    override fun onErrorMessage(entity: PrintConfig?, code: Int, message: String?) {
        // Connection tracking is skipped when no device is known, but the error tracking below
        // still runs.
        val device = BluetoothManager.getDevice()
        if (device != null) {
            MerchantTrackHelper.trackPrinterConnection(device.name, BluetoothManager.getConnectStatus())
        }
        MerchantTrackHelper.trackMonitorBasic("ticker_print_error",
            code, message, entity?.columns!!, PrinterManager.currentPrinterType, entity.printMethod)
        //打印机异常弹红点、弹toast
        MerchantPrinterManager.setErrorCode(code)
        // The badge is raised on every failure, whichever feedback branch follows.
        val errorRepo = RepoFactory.getRepo(ErrorRepo::class.java)
        errorRepo.setFlagBadge(true)
        // Columns 1 or 2 get a toast whose text comes from getErrorMessage(), which is called only
        // after setErrorCode(code) above.
        if (1 == entity.columns || 2 == entity.columns) {//手动打印
            ToastHelper.show(MerchantPrinterManager.getErrorMessage())

        } else {
            // Any other columns value gets an audio alert only when the config enables it;
            // otherwise the badge is the only visible sign.
            val configRepo = RepoFactory.getRepo(ConfigRepo::class.java)
            if (configRepo.isPrintErrorTtsEnabled()) {//打印机异常播报
                MerchantTtsHelper.playTts("DEVICE_ERROR_PRINT_FAILED")
            }
        }
        logger.error(message, "print errorCode:", code.toString())
    }

    override fun onError(entity: PrintConfig?, code: Int, message: String?) {
        // onError only logs: no tracking, badge or toast.
        logger.error(message, "print errorCode:", code.toString())
    }

    override fun onRetry(entity: PrintConfig?, retryTime: Int) {
        //重试打印成功后，清除红点
        val errorRepo = RepoFactory.getRepo(ErrorRepo::class.java)
        // The badge is cleared before the manual check, so it is cleared for columns 2 as well.
        errorRepo.setFlagBadge(false)
        //手动打印时不执行ack
        if (entity != null && 2 == entity.columns) {
            return
        }
        val orderDataManager = OrderDataManager.getInstance()
        val shopId = orderDataManager.getShopIdByOrderId(entity?.label)
        NetServiceFactory.getOrderService()
                .setAckEventAsync(entity?.label, entity?.count!!, DEFAULT_PRINT_TIMES, shopId, object : BaseRpcCallback<NullData>() {
                    override fun onRpcSuccess(data: NullData?) {
                        //ack结果无需处理
                    }
                })
    }
}
