/*
 * Sends one receipt to every connected Bluetooth printer, giving each device address its own
 * SinglePrinterManager queue. submitPrintTask checks the settings and the connection, builds a
 * PrinterModel that is not tied to any device and passes it to execute. execute copies that
 * model's PrintConfig per device and sets the print method, address and name for each one. The map
 * from address to manager is read and changed only under lock, in execute and clearAllTask, so a
 * clear cannot run in the middle of a fan-out.
 */
package com.garmetro.didi.global.merchant.common.newprinter

import app.printer3.PrintFailureListener
import com.didi.global.merchant.foundation.ability.printer.SinglePrinterManager
import com.didi.global.merchant.foundation.ability.printer.model.PrinterModel
import com.didi.global.merchant.foundation.ability.printer.util.PrinterLogger
import com.didi.global.merchant.foundation.ability.tooth.BluetoothServiceHolder
import com.didi.global.merchant.foundation.ability.tooth.util.BluetoothUtils
import com.didi.global.merchant.foundation.repo.RepoFactory
import com.didi.global.merchant.foundation.utility.utils.LocalizationUtils
import com.didi.global.merchant.foundation.widget.toast.ToastHelper
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.account.common.repos.MerchantRepo
import com.garmetro.didi.global.merchant.business.setting.ConfigRepo
import com.garmetro.didi.global.merchant.business.settings.constants.SettingConstants
import com.garmetro.didi.global.merchant.business.settings.domain.SettingsDomain
import com.garmetro.didi.global.merchant.common.newprinter.callback.MerchantPrintCallback
import com.garmetro.didi.global.merchant.common.newprinter.callback.MerchantPrintCallbackV2
import com.garmetro.didi.global.merchant.common.newprinter.model.MerchantPrintData
import com.garmetro.didi.global.merchant.common.sunmi.SunMiPrinterHelper
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper
import printer.cmd.CmdParserFactory
import printer.model.PrintConfig
import java.nio.charset.Charset

/**
 * 混合打印
 */
object MultiPrinterManager {
    private val logger = PrinterLogger.create()
    private val lock = Object();
    /**
     * Keyed by raw device address; entries are created on first use in execute and are dropped
     * only by clearAllTask.
     */
    private var singlePrinters: MutableMap<String, SinglePrinterManager> = HashMap<String, SinglePrinterManager>()

    fun getPrinterCharset(): Charset {
        val encode = LocalizationUtils.CountryUtils.getPrinterCoding();
        return Charset.forName(if (Charset.isSupported(encode)) encode else "UTF-8")
    }

    /**
     * Each manager's tasks are cleared before the map is emptied, so the next execute creates new
     * managers for every address.
     */
    fun clearAllTask() {
        logger.error("multi clearAllTask")
        synchronized(lock) {
            singlePrinters.values.forEach {
                it.clearAllTask()
            }
            singlePrinters.clear()
        }
    }

    fun execute(task: PrinterModel) {
        // 根据打印方式打印
        val methodType: Int = if (SettingsDomain.getConfig().isDefaultPrintMethod) 1 else 0
        // The device list is walked under lock, so another thread cannot clear the map or add to
        // it during the loop.
        synchronized(lock) {
            BluetoothServiceHolder.currentDeviceList().apply {
                logger.error("multi execute list size: ${this.size}")
                forEach {
                    // The printer kind comes from the trimmed device name, so devices can get
                    // different print methods; for example, kind 2 gives method 2 even when the
                    // default-method setting is on.
                    var type = BluetoothUtils.getPrinterKind(BluetoothUtils.getTrimmedDeviceName(it));
                    var method = resolvePrintMethod(type, methodType);
                    var name = BluetoothUtils.getTrimmedDeviceName(it)
                    // Only MerchantPrintData tasks are sent out, and devices that are listed but
                    // not connected are skipped.
                    if (task.printerData is MerchantPrintData) {
                        if (BluetoothServiceHolder.isDeviceConnected(it.address)) {
                            // Each device gets its own copy of the config, so setting printMethod,
                            // suffix and prefix does not change the shared task or other devices'
                            // copies.
                            val config2 = copyConfig((task.printerData  as MerchantPrintData).printData)
                            config2.printMethod = method;
                            // suffix carries the device address and prefix the trimmed name.
                            config2.suffix = it.address
                            config2.prefix = name
                            logger.error("multi execute add single address: ${it.address}")
                            // Unlike the model from submitPrintTask, this one has the device's
                            // parser, method, address and name, and it uses
                            // MerchantPrintCallbackV2.
                            var commonModel = PrinterModel.Builder()
                                    .setPrinterData(MerchantPrintData(config2))
                                    .setCharset(getPrinterCharset())
                                    .setCmdParser(CmdParserFactory.createParser(method))
                                    .setPrintMethod(method)
                                    .setPrintAddress(it.address)
                                    .setPrintName(name)
                                    .setCallback(MerchantPrintCallbackV2())
                                    .setPrintCount(config2.priority)
                                    .build();
                            // 每个设备地址对应一个单独的打印管理
                            val printer = if(singlePrinters.containsKey(it.address)) {
                                singlePrinters[it.address]
                            } else {
                                val more = SinglePrinterManager()
                                singlePrinters[it.address] = more
                                more
                            }
                            // The task is queued on the manager for that address.
                            printer?.addTask(commonModel)
                        }
                    }
                }
            }
        }
    }

    fun submitPrintTask(orderId: String?, @SettingConstants.PrintType.Type printType: Int, printerNotify: PrintFailureListener?) {
        // 1.打印关闭 2.打印机关闭 3.蓝牙关闭 4.蓝牙设备关闭
        val config = RepoFactory.getRepo(ConfigRepo::class.java).getSettingConfig()
        val shopModel = RepoFactory.getRepo(MerchantRepo::class.java).getCurrentShop() ?: return
        if (SunMiPrinterHelper.isPrinterReady()) {
            SunMiPrinterHelper.printOrder(orderId, printType)
            // 没有设备连接
            if (!BluetoothServiceHolder.isConnected()) {
                return
            }
        }

        // 商家未设置自动打印
        if (0 == printType && !config.autoPrintReceipt) {
            // Print type 0 stops here when automatic printing is off.
            logger.error("multi submitPrintTask auto disable shopName：%s , orderId:%s , printType:%d , autoPrintReceipt:%b",
                    shopModel.shopName, orderId, printType, config.autoPrintReceipt)
            return
        }
        // 打印机设置了不打印
        if (!config.printerEnable) {
            if (1 == printType || 2 == printType) {
                if (printerNotify != null) {
                    printerNotify.onFailed()
                } else {
                    ToastHelper.show(R.string.merchant_printer_connect_disable)
                }
            }
            logger.error("multi submitPrintTask config disable orderId：%s , orderId:%s , printType:%d",
                    shopModel.shopName, orderId, printType)
            return
        }
        // 蓝牙是否有连接
        if (!BluetoothServiceHolder.isConnected()) {
            // A missing connection is reached here only when the SunMi printer is not ready; a
            // toast is shown and nothing is queued.
            ToastHelper.show(R.string.merchant_printer_connect_disable)
            logger.error("multi submitPrintTask isConnected false")
            return
        }

        val config2 = PrintConfig()
        config2.label = orderId
        config2.columns = printType
        config2.text = shopModel.shopName
        config2.priority = config.printAmount
        config2.rows = config.printSize
        // Unlike the single-printer path, tracking runs only after every check has passed.
        MerchantTrackHelper.trackPrintReceiptEvent(config2.label, config2.columns, config.printerEnable)
        // No parser or print method is set here, because execute builds those per device from this
        // model's config.
        var commonModel = PrinterModel.Builder()
                .setPrinterData(MerchantPrintData(config2))
                .setCharset(getPrinterCharset())
                .setCallback(MerchantPrintCallback())
                .setPrintCount(config2.priority)
                .build()

        execute(commonModel)
    }

    /**
     * Copies only the five receipt fields; printMethod, suffix and prefix are set per device by
     * execute.
     */
    private fun copyConfig(source: PrintConfig): PrintConfig {
        val copy = PrintConfig()
        copy.label = source.label
        copy.columns = source.columns
        copy.text = source.text
        copy.priority = source.priority
        copy.rows = source.rows
        return copy
    }

    /**
     * Same mapping as the single-printer manager: kind 1 gives 3, kind 2 gives 2, and any other
     * kind keeps printMethod.
     */
    fun resolvePrintMethod(blueToothType: Int, printMethod: Int): Int {
        var method = printMethod;
        when (blueToothType) {
            1 -> {
                method = 3
            }
            2 -> {
                method = 2
            }
        }
        return method
    }

}
