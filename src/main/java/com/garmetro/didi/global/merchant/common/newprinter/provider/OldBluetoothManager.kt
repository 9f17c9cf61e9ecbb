/*
 * Implements BluetoothServiceProvider on top of the single-connection BleManager singleton,
 * StarPrinter's stored model and the PrinterManager2 write queue. Its only state is scanner, which
 * startSearch sets and release and registerReceiver use, so those two do nothing before the first
 * search. Connection state reaches callers through Consumer2 subscriptions tied to a ScopeContext,
 * not through ToothConnectionCallback. Several methods defer to the interface defaults through
 * super. Search results are wrapped in ConnectState before they are passed on.
 */
package com.garmetro.didi.global.merchant.common.newprinter.provider

import android.app.Application
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.text.TextUtils
import com.didi.app.nova.skeleton.ScopeContext
import com.didi.global.merchant.foundation.ability.bluetooth.BleManager
import com.didi.global.merchant.foundation.ability.bluetooth.BleScanner
import com.didi.global.merchant.foundation.ability.bluetooth.BleSearchListener
import com.didi.global.merchant.foundation.ability.printer.model.PrinterModelEntity
import com.didi.global.merchant.foundation.ability.printer.util.EpsonModelConfig
import com.didi.global.merchant.foundation.ability.printer.util.EpsonPrinterModels
import com.didi.global.merchant.foundation.ability.printer.util.StarPrinterType
import com.didi.global.merchant.foundation.ability.tooth.BluetoothServiceProvider
import com.didi.global.merchant.foundation.ability.tooth.connect.ToothConnectionCallback
import com.didi.global.merchant.foundation.ability.tooth.search.SearchCallback
import app.bluetooth.device.ConnectState
import app.printer.StarPrinter
import printer.PrinterManager2
import functions.Consumer2
import app.printer3.PrintFailureListener

class OldBluetoothManager : BluetoothServiceProvider {

    /**
     * This is exposed to Java as a plain field. It stays null until startSearch runs, and each new
     * search replaces it.
     */
    @JvmField
    var scanner: BleScanner? = null

    override fun release() {
        scanner?.release()
    }

    override fun registerReceiver() {
        scanner?.registerReceiver()
    }

    override fun currentDeviceList(): MutableList<BluetoothDevice> {
        return super.currentDeviceList()
    }

    override fun init(application: Application) {
        PrinterManager2.init(application)
    }

    override fun disconnect() {
        BleManager.getInstance().disconnect()
    }

    override fun getDevice(): BluetoothDevice? {
        return BleManager.getInstance().getConnectedDevice()
    }

    override fun connect(
            context: Context?,
            device: BluetoothDevice?,
            connectType: Int?,
            starPortSetting: String?,
            connectCallback: ToothConnectionCallback?
    ) {
        // Only the device is used. Context, connectType, starPortSetting and connectCallback are
        // ignored, so progress is seen only through subscribeConnectState subscribers.
        PrinterManager2.connectDevice(device)
    }

    override fun disconnect(device: BluetoothDevice?) {
        super.disconnect(device)
    }

    override fun getModel(): PrinterModelEntity? {
        return StarPrinter.getModel()
    }

    override fun <T> addConnectCallback(
            scope: ScopeContext?,
            consumer: Consumer2<Int>?,
            clazz: Class<T>,
            connectCallback: ToothConnectionCallback?
    ) {
        // With no consumer there is nothing to deliver updates to. clazz and connectCallback are
        // never stored, which is why removeConnectCallback has nothing to undo.
        if (consumer == null) {
            return
        }
        BleManager.getInstance().subscribeConnectState(scope, consumer)
    }

    override fun getConnectType(): Int? {
        // The connect type comes from the capability of the stored Star model, not from the live
        // connection.
        return StarPrinter.getModelCapability()
    }

    override fun isConnected(): Boolean {
        return BleManager.getInstance().isConnected()
    }

    override fun getIOStreamPort(deviceAddress: String?): Any? {
        return super.getIOStreamPort(deviceAddress)
    }

    override fun reCreatePipe(deviceAddress: String?) {
        super.reCreatePipe(deviceAddress)
    }

    override fun startSearch(context: Context?, timeout: Long, callback: SearchCallback?) {
        // The returned scanner overwrites the previous one without releasing it here, and the
        // listener below adapts BleSearchListener events to the caller's SearchCallback.
        scanner = BleManager.getInstance().startSearch(context, timeout, object : BleSearchListener {
            override fun onStartSearch() {
                callback?.onStartSearch()
            }

            override fun onDeviceFound(device: BluetoothDevice?) {
                // The device's state is 3 when it is the current device, else 1
                if (device != null && isCurrentDevice(device)) {
                    callback?.onDeviceFound(ConnectState(device, 3))
                } else {
                    // A null device also lands here and is reported with state 1.
                    callback?.onDeviceFound(ConnectState(device, 1))
                }
            }

            override fun onStopSearch(code: Int) {
                callback?.onStopSearch(code)
            }
        })
    }

    override fun isCurrentDevice(device: BluetoothDevice): Boolean {
        return BleManager.getInstance().isCurrentDevice(device)
    }

    override fun selectDevice(device: BluetoothDevice?) {
        BleManager.getInstance().selectDevice(device)
    }

    override fun setModel(entity: PrinterModelEntity?) {
        StarPrinter.saveModelAndRefresh(entity)
    }

    override fun cancelConnect() {
        // The pending connection is cancelled first, and then the queued writes are dropped, so
        // nothing is left waiting for a connection that will not come.
        BleManager.getInstance().cancelConnect()
        PrinterManager2.clearQueue()
    }

    override fun printOrder(orderId: String?, printType: Int, printerNotify: PrintFailureListener?) {
        // The write is submitted to PrinterManager2, which reports failures through printerNotify.
        PrinterManager2.submitWrite(orderId, printType, printerNotify)
    }

    override fun isBluetoothEnabled(): Boolean {
        return BleManager.getInstance().isBluetoothEnabled()
    }

    override fun <T> removeConnectCallback(clazz: Class<T>) {

    }

    override fun isConnectedTo(device: BluetoothDevice): Boolean {
        return BleManager.getInstance().isConnectedTo(device)
    }

    override fun isConnecting(): Boolean {
        return BleManager.getInstance().isConnecting()
    }


    override fun getPrinterModel(device: BluetoothDevice?): PrinterModelEntity? {
        return StarPrinter.getModelForDevice(device)
    }

    override fun getPrinterModelByName(deviceName: String?): PrinterModelEntity? {
        // TextUtils.isEmpty already rejects null, but the explicit null check lets Kotlin
        // smart-cast deviceName to String for the lookups.
        if (!TextUtils.isEmpty(deviceName) && deviceName != null) {
            val recommendModel: PrinterModelEntity? = EpsonModelConfig.matchRecommendModel(deviceName)
            // The lookups run in a fixed order: the Epson recommended model, then the Star name
            // table, then the Epson model match, and the first non-null result wins. For example,
            // a name known only to StarPrinterType returns its Star entity, and a name no table
            // matches returns null.
            return recommendModel ?: StarPrinterType.findModelEntityByName(deviceName) ?: EpsonPrinterModels.findMatchModel(deviceName)
        }
        // A null or empty name skips every lookup.
        return null
    }

    override fun isDeviceConnected(deviceAddress: String): Boolean {
        return super.isDeviceConnected(deviceAddress)
    }

    override fun <T> addDistinctConnectCallback(
            scopeContext: ScopeContext?,
            consumer: Consumer2<Int>?,
            isDistinct: Boolean,
            clazz: Class<T>,
            connectCallback: ToothConnectionCallback?
    ) {
        if (consumer == null) {
            return
        }
        // Unlike the multi-device provider, this passes isDistinct on to BleManager, so
        // duplicate-state filtering follows the caller's flag.
        BleManager.getInstance().subscribeConnectStateDistinct(scopeContext, consumer, isDistinct)
    }
}
