/*
 * Keeps the single-printer path for receipts. It matches a Bluetooth device name to a printer
 * model and stores that model per device address under versioned storage keys, moving entries from
 * older key formats when they are read. It then reconnects the device with the connect type that
 * model needs. Because the stored model drives the port setting, connect type and print method, a
 * model must be saved before getPrinterTypeName, updateConnect or printing rely on it.
 * submitPrintTask checks the settings, fills a PrintConfig and hands a PrinterModel to
 * PrinterManager, while errorCode is shared state written by setErrorCode and read by
 * getErrorMessage.
 */
package com.garmetro.didi.global.merchant.common.newprinter

import android.bluetooth.BluetoothDevice
import android.content.Context
import android.text.TextUtils
import app.bluetooth.device.ConnectState
import app.print.entity.ModelEntityItem
import app.printer3.PrintFailureListener
import com.didi.global.merchant.foundation.ability.printer.PrinterManager
import com.didi.global.merchant.foundation.ability.printer.consts.PrinterConst
import com.didi.global.merchant.foundation.ability.printer.model.PrinterModel
import com.didi.global.merchant.foundation.ability.printer.model.PrinterModelEntity
import com.didi.global.merchant.foundation.ability.printer.util.EpsonModelConfig
import com.didi.global.merchant.foundation.ability.printer.util.EpsonPrinterModels
import com.didi.global.merchant.foundation.ability.printer.util.PrinterLogger
import com.didi.global.merchant.foundation.ability.printer.util.StarPrinterType
import com.didi.global.merchant.foundation.ability.tooth.BluetoothManager
import com.didi.global.merchant.foundation.ability.tooth.BluetoothServiceHolder
import com.didi.global.merchant.foundation.ability.tooth.connect.ToothConnectionCallback
import com.didi.global.merchant.foundation.ability.tooth.util.DeviceTextNormalizer
import com.didi.global.merchant.foundation.repo.RepoFactory
import com.didi.global.merchant.foundation.utility.support.AppContextHolder
import com.didi.global.merchant.foundation.utility.utils.LocalizationUtils
import com.didi.global.merchant.foundation.widget.toast.ToastHelper
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.account.common.repos.MerchantRepo
import com.garmetro.didi.global.merchant.business.setting.ConfigRepo
import com.garmetro.didi.global.merchant.business.settings.constants.SettingConstants
import com.garmetro.didi.global.merchant.business.settings.domain.SettingsDomain
import com.garmetro.didi.global.merchant.common.newprinter.callback.MerchantPrintCallback
import com.garmetro.didi.global.merchant.common.newprinter.model.MerchantPrintData
import com.garmetro.didi.global.merchant.common.storage.MerchantStorageManager
import com.garmetro.didi.global.merchant.common.sunmi.SunMiPrinterHelper
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper
import printer.cmd.CmdParserFactory
import printer.model.PrintConfig
import java.nio.charset.Charset
import java.util.Locale

/**
 * 打印管理中心
 */
object MerchantPrinterManager {
    /**
     * Shared and mutable, and exposed to Java as a plain field; null means no error has been
     * recorded, and getErrorMessage then returns the same text as code 4100.
     */
    @JvmField
    @PrinterConst.ErrorCode.Type
    var errorCode: Int? = null

    private val logger = PrinterLogger.create()

    /**
     * Maps errorCode to a string from the app context: codes 4098, 4097 and 4100 each get their
     * own string and any other non-null code gets a general one; a null code falls through ?: to
     * the 4100 string.
     */
    fun getErrorMessage(): String? {
        return AppContextHolder.getAppContext().let {
            errorCode?.run {
                if (this == 4098) {
                    it.getString(R.string.FoodOpB_Suggestion_Failed_to_RlqF)
                } else if (this == 4097) {
                    it.getString(R.string.FoodOpB_Suggestion_The_small_DNSs)
                } else if (this == 4100) {
                    it.getString(R.string.FoodOpB_Suggestion_Small_ticket_QDDX)
                } else {
                    it.getString(R.string.FoodOpB_Suggestion_The_small_yBaS)
                }
            } ?: it.getString(R.string.FoodOpB_Suggestion_Small_ticket_QDDX)
        }
    }

    fun setErrorCode(@PrinterConst.ErrorCode.Type code: Int?) {
        errorCode = code;
    }

    /**
     * 根据机型选择端口
     */
    fun getPrinterTypeName(): String? {
        // The port setting is looked up by the id of the model stored for the current device, so
        // with no stored model the id passed is -1.
        return StarPrinterType.getDefaultPortSettingsById(getModelType())
    }


    fun getPrinterCharset(): Charset {
        // Uses the country's printer encoding when the JVM supports it, otherwise UTF-8, so
        // Charset.forName is never asked for an unsupported name.
        val encode = LocalizationUtils.CountryUtils.getPrinterCoding();
        return Charset.forName(if (Charset.isSupported(encode)) encode else "UTF-8")
    }

    /**
     * The Bluetooth printer kind overrides the requested method: kind 1 yields 3 and kind 2 yields
     * 2, and any other kind keeps printMethod. Example: kind 1 with method 0 gives 3, while kind 0
     * with method 1 gives 1.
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

    /**
     * 根据设备名匹配机型
     */
    fun getModelByDeviceName(deviceName: String?): PrinterModelEntity? {
        // A null or empty name cannot match any table, so it returns null before any lookup.
        if (TextUtils.isEmpty(deviceName) || deviceName == null) {
            return null
        }
        // The first table that matches wins, checked in this order: the recommended models, then Star, then Epson.
        return EpsonModelConfig.matchRecommendModel(deviceName)
            ?: StarPrinterType.findModelEntityByName(deviceName)
            ?: EpsonPrinterModels.findMatchModel(deviceName)
    }

    /**
     * Saving must come before updatePort, because getPrinterTypeName reads the model back from
     * storage for the current device.
     */
    fun saveModelInternal(model: PrinterModelEntity?) {
        logger.error("saveModelInternal")
        saveModel2(model)
        PrinterManager.updatePort(getPrinterTypeName())
    }

    fun saveAndRefresh(model: PrinterModelEntity?) {
        // A null model is ignored, so neither storage nor the connection is touched.
        model ?: return
        logger.error("saveAndUpdateConnectType:$model")
        saveModelInternal(model)
        // Reconnects after saving so that updateConnect picks its connect type from the newly
        // stored model.
        updateConnect()
    }

    /*
    * 获取当前连接设备的机型
     */
    val connectedModel: PrinterModelEntity?
        get() {
            // Each read resolves the device again and goes through getModel, which may migrate old
            // entries and so write to storage.
            val curDevice = BluetoothManager.resolveDevice(false)
            return getModel(curDevice);
        }

    /**
     * 获取当前机型
     */
    fun getModel(curDevice: BluetoothDevice?): PrinterModelEntity? {
        // When no device is passed, the current one is resolved. The lookup order is the v2 key,
        // then the v1 key, and the oldest key is read only when there is no v1 entry.
        var resolve = curDevice ?: BluetoothManager.resolveDevice(false)
        var model = retrieveModel(resolve, "storage.common.printer.model.v2", PrinterModelEntity::class.java);
        logger.error("getModel:$model")
        if (model == null) {
            val modelV1 = retrieveModel(resolve, "storage.common.printer.model.v1", PrinterModelEntity::class.java)
            logger.error("getModel:modelV1 $modelV1")
            if (modelV1 != null){
                // A v1 entry is replaced by the first Epson list entry whose lowercased name is
                // contained in the v1 name and whose id differs from the v1 id. When no entry
                // matches, model stays null and the v1 entry is left in storage.
                val startModel: PrinterModelEntity? = EpsonPrinterModels.getModelList().firstOrNull {
                    val modelId = modelV1.modelNameValue?: ""
                    modelId.lowercase(Locale.ROOT).contains(it.modelNameValue?.lowercase(Locale.ROOT)?: "")
                        && it.modelIdValue != modelV1.modelIdValue
                }
                if (startModel != null) {
                    logger.error("getModel:changeValue $modelV1")
                    saveModel2(startModel)
                    clearOldStorageModel(resolve, "storage.common.printer.model.v1")
                    model = startModel
                }
            } else {
                logger.error("getModel:oldModel")
                var oldModel = retrieveModel(resolve, "storage.common.printer.model", ModelEntityItem::class.java);
                if (oldModel != null) {
                    // 修复旧的不适配的数据
                    model = PrinterModelEntity(oldModel.modelId, oldModel.modelName, oldModel.matchName)
                    logger.error("getModel:oldModel $model")
                    // Star models are replaced by the Star table entry with the same id and then
                    // saved. Other models are kept and saved only when both id and name are
                    // present.
                    if (StarPrinterType.isStarDevice(model!!)) {
                        // 根据id更新数据
                        model = StarPrinterType.findModelEntityById(model!!.modelIdValue)
                        saveModel2(model)
                    } else {
                        if (model!!.modelIdValue == null ||model!!.modelNameValue == null) {
                            model = null
                        } else {
                            saveModel2(model)
                        }
                    }
                    // The oldest keys are cleared whether or not conversion produced a model, so a
                    // rejected entry is not read again.
                    clearOldStorageModel(resolve, "storage.common.printer.model")
                    logger.error("getModel:resolve $model")
                }
            }
        }
        logger.error("getModel:lastModel $model")
        return model;
    }

    /**
     * A device needs an address to use per-device keys, and a name to also read the name key.
     * Otherwise the bare key is read.
     */
    fun <T> retrieveModel(curDevice: BluetoothDevice?, key: String, clazz: Class<T>): T? {
        // With an address, the key plus the normalized address is read. If that is empty and the
        // device has a name, the fallback key is the normalized name alone, with no key prefix, so
        // every key passed in shares that one name entry.
        return if (curDevice != null && !TextUtils.isEmpty(curDevice.address)) {
            logger.error("getModel as device")
            var model = MerchantStorageManager.getInstance().getDataForType(
                    0, key + DeviceTextNormalizer.normalizeAddress(curDevice.address), clazz);
            if (model == null && !TextUtils.isEmpty(curDevice.name)) {
                model = MerchantStorageManager.getInstance().getDataForType(
                        0, DeviceTextNormalizer.normalizeDeviceName(curDevice.name), clazz)
            }
            model;
        } else {
            // Without a device or address, the unsuffixed key is read, which is the same key
            // saveModel2 writes in that case.
            logger.error("getModel as default")
            var model = MerchantStorageManager.getInstance().getDataForType(
                    0, key, clazz);
            model
        }
    }

    /**
     * 按当前设备地址保存机型
     */
    fun saveModel2(model: PrinterModelEntity?) {
        model?.run {
            logger.error("saveModel(): $this")
        }
        // The device is resolved here rather than passed in, so the model is stored under
        // whichever device is current at call time.
        var curDevice = BluetoothManager.resolveDevice(false)
        // Always writes to the v2 key, suffixed with the normalized address when there is one; a
        // null model is passed to storage unchanged.
        if (curDevice != null && !TextUtils.isEmpty(curDevice.address)) {
            logger.error("saveModel as device")
            MerchantStorageManager.getInstance().setDataForType(0, "storage.common.printer.model.v2"
                    + DeviceTextNormalizer.normalizeAddress(curDevice.address), model);
        } else {
            logger.error("saveModel as default")
            MerchantStorageManager.getInstance().setDataForType(0, "storage.common.printer.model.v2", model);
        }
    }

    fun clearOldStorageModel(cacheDevice: BluetoothDevice?, storage: String) {
        logger.error("clearOldStorageModel:cacheDevice $cacheDevice   storageKey:$storage")
        // Mirrors the keys retrieveModel reads. With no device only the bare key is cleared; with
        // a device both the address-suffixed key and the normalized-name key are cleared.
        if (cacheDevice == null) {
            MerchantStorageManager.getInstance().clearStorage(0, storage)
        } else {
            val deviceD2DKey = (storage
                    + DeviceTextNormalizer.normalizeAddress(cacheDevice.address))
            MerchantStorageManager.getInstance().clearStorage(0, deviceD2DKey)
            MerchantStorageManager.getInstance().clearStorage(0, DeviceTextNormalizer.normalizeDeviceName(cacheDevice.name))
        }
    }

    /**
     * 获取当前机型的id
     */
    fun getModelType(): Int {
        // Gives -1 when no model is stored for the current device or the model's id is null.
        return connectedModel?.modelIdValue ?: -1
    }

    /**
     * 更新蓝牙连接状态
     */
    fun updateConnect() {
        // Uses BluetoothManager.getDevice rather than resolveDevice, and with no device nothing is
        // reconnected.
        var device = BluetoothManager.getDevice()
        var type: Int = 0;
        if (device == null) {
            logger.error("updateConnect(): curDevice == null")
            return
        }
        var connect = connectedModel
        // Star models get connect type 1 and Epson models type 2, each after an explicit
        // disconnect. Any other or missing model keeps type 0 and connects without disconnecting
        // first.
        if (connect != null && StarPrinterType.isStarDevice(connect)) {
            logger.error("common switch star")
            BluetoothManager.disconnect()
            type = 1
        } else if (connect != null && EpsonPrinterModels.isEpsonDevice(connect)) {
            logger.error("common switch epson")
            BluetoothManager.disconnect()
            type = 2
        } else {
            logger.error("star switch common")
        }
        // The same type goes to the connect call and to both tracking events, and the port setting
        // comes from the stored model's id.
        BluetoothManager.connectDevice(AppContextHolder.getAppContext(),
            device = device,
            connectType = type,
            starPortSetting = getPrinterTypeName(),
            connectCallback = object : ToothConnectionCallback {
                override fun onConnected(model: ConnectState?) {
                }

                // Only the start and the error of a connect are tracked; onConnected and
                // onDisconnect do nothing.
                override fun onConnecting(model: ConnectState?) {
                    MerchantTrackHelper.trackMonitorBasicWithStrategy(
                        "bluetooth_connect_start",
                        0,
                        "connect begin",
                        type,
                        0
                    )
                }

                override fun onDisconnect(model: ConnectState?) {
                }

                override fun onError(code: Int, message: String?, model: ConnectState?) {
                    MerchantTrackHelper.trackMonitorBasicWithStrategy(
                        "bluetooth_connect_error",
                        code,
                        message,
                        type,
                        0
                    )
                }

            }
        )
    }

    /**
     * 提交打印任务
     */
    fun submitPrintTask(orderId: String?, @SettingConstants.PrintType.Type printType: Int, printerNotify: PrintFailureListener?) {
        // 1.打印关闭 2.打印机关闭 3.蓝牙关闭 4.蓝牙设备关闭
        val config = RepoFactory.getRepo(ConfigRepo::class.java).getSettingConfig()
        // Without a current shop, nothing is printed or tracked.
        val shopModel = RepoFactory.getRepo(MerchantRepo::class.java).getCurrentShop() ?: return
        // When the built-in SunMi printer is ready, it prints first, and the Bluetooth path below
        // also runs only if a Bluetooth device is connected. When the SunMi printer is not ready,
        // the method continues whether or not a device is connected.
        if (SunMiPrinterHelper.isPrinterReady()) {
            SunMiPrinterHelper.printOrder(orderId, printType)
            // 没有设备连接
            if (!BluetoothServiceHolder.isConnected()) {
                return
            }
        }
        // 默认模式下，先获取主设备能力
        val blueToothType: Int = PrinterManager.currentPrinterType;
        // 根据打印方式打印
        val methodType: Int = if (SettingsDomain.getConfig().isDefaultPrintMethod) 1 else 0
        // PrintConfig fields carry the receipt data: label holds the order id, columns the print
        // type and text the shop name. priority and rows are filled from settings further down.
        val config2 = PrintConfig()
        config2.label = orderId
        config2.columns = printType
        config2.text = shopModel.shopName
        // Tracking runs before the settings checks, so a receipt is recorded even when it is then
        // dropped.
        MerchantTrackHelper.trackPrintReceiptEvent(config2.label, config2.columns, config.printerEnable);
        // 打印机设置了不打印
        if (!config.printerEnable) {
            // Only print types 1 and 2 report the disabled printer, through the listener when one
            // is given or else through a toast; type 0 is dropped silently.
            if (1 == printType || 2 == printType) {
                if (printerNotify != null) {
                    printerNotify.onFailed()
                } else {
                    ToastHelper.show(R.string.merchant_printer_connect_disable)
                }
            }
            logger.error("将打印任务添加到队列，打印机设置不可用 orderId：%s , orderId:%s , printType:%d",
                config2.text, orderId, printType)
            return
        }
        // 商家未设置自动打印
        if (0 == printType && !config.autoPrintReceipt) {
            // Print type 0 stops here when automatic printing is off, while other types go on to
            // print.
            logger.error("将打印任务添加到队列，打印机设置可用 shopName：%s , orderId:%s , printType:%d , autoPrintReceipt:%b",
                config2.text, orderId, printType, config.autoPrintReceipt)
            return
        }
        // printAmount becomes the copy count later passed to setPrintCount.
        config2.priority = config.printAmount
        config2.rows = config.printSize

        // Example: with current printer kind 1 the method is 3 whatever the setting is; with kind
        // 0 and the default-method setting on, it is 1.
        config2.printMethod = resolvePrintMethod(blueToothType, methodType)
        val merchantData = MerchantPrintData(config2)
        // The command parser is created for the same method stored in the config, so the parser
        // and printMethod stay consistent.
        var commonModel = PrinterModel.Builder()
                .setPrinterData(merchantData)
                .setCharset(getPrinterCharset())
                .setCmdParser(CmdParserFactory.createParser(config2.printMethod))
                .setCallback(MerchantPrintCallback())
                .setPrintCount(config2.priority)
                .setPrintMethod(config2.printMethod)
                .build()
        val context: Context = AppContextHolder.getAppContext()
        // Printing is handed to PrinterManager with the application context, and results arrive
        // through MerchantPrintCallback.
        PrinterManager.print(context, commonModel)
    }
}
