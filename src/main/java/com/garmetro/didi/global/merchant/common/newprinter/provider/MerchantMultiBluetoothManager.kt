/*
 * Adapts the BluetoothServiceProvider contract to the multi-device MultiBluetoothManager
 * singleton, so callers written against the provider interface can drive several printer
 * connections at once. Almost every method forwards straight to MultiBluetoothManager, while print
 * submission and task cleanup go to MultiPrinterManager. The class keeps no state of its own, so
 * all connection state lives in those shared objects. Connect listeners are keyed by a class
 * token, and the scope, consumer and distinct flags the interface passes are not used.
 */
package com.garmetro.didi.global.merchant.common.newprinter.provider

import android.app.Application
import android.bluetooth.BluetoothDevice
import android.content.Context
import com.didi.app.nova.skeleton.ScopeContext
import com.didi.global.merchant.foundation.ability.printer.model.PrinterModelEntity
import com.didi.global.merchant.foundation.ability.tooth.BluetoothServiceProvider
import com.didi.global.merchant.foundation.ability.tooth.MultiBluetoothManager
import com.didi.global.merchant.foundation.ability.tooth.connect.ToothConnectionCallback
import com.didi.global.merchant.foundation.ability.tooth.search.SearchCallback
import com.didi.global.merchant.foundation.ability.tooth.util.BluetoothUtils
import com.didi.global.merchant.foundation.ability.tooth.util.PrintCallback
import com.garmetro.didi.global.merchant.common.newprinter.MultiPrinterManager
import functions.Consumer2
import app.printer3.PrintFailureListener

class MerchantMultiBluetoothManager : BluetoothServiceProvider {

    override fun release() {
        MultiBluetoothManager.resumeSearch()
    }

    override fun registerReceiver() {
        MultiBluetoothManager.stopSearch()
    }

    override fun getModel(): PrinterModelEntity? {
        return null
    }

    override fun currentDeviceList(): List<BluetoothDevice> {
        return MultiBluetoothManager.getConnectedDevices()
    }

    override fun init(application: Application) {
        // The callback sends every message the manager emits to BluetoothUtils.logInfo, so manager
        // output shows up in the shared Bluetooth log.
        MultiBluetoothManager.init(application, object : PrintCallback {
            override fun printMessage(message: String) {
                BluetoothUtils.logInfo(message)
            }
        })
    }

    override fun disconnect() {
        MultiBluetoothManager.disconnectAll()
    }

    override fun getDevice(): BluetoothDevice? {
        return MultiBluetoothManager.getConnectedDevice()
    }

    override fun connect(
            context: Context?,
            device: BluetoothDevice?,
            connectType: Int?,
            starPortSetting: String?,
            connectCallback: ToothConnectionCallback?
    ) {
        // All arguments, including nulls, are passed through unchanged, and the outcome is
        // reported through connectCallback.
        MultiBluetoothManager.connect(context, device, connectType, starPortSetting, connectCallback)
    }

    override fun disconnect(device: BluetoothDevice?) {
        MultiBluetoothManager.disconnect(device)
    }


    override fun <T> addConnectCallback(
            scope: ScopeContext?,
            consumer: Consumer2<Int>?,
            clazz: Class<T>,
            connectCallback: ToothConnectionCallback?
    ) {
        // Registration depends only on clazz and connectCallback, so it is not tied to the
        // ScopeContext lifetime and the Consumer2 receives nothing. Calling removeConnectCallback
        // with the same clazz removes it.
        MultiBluetoothManager.addListener(clazz, connectCallback)

    }

    override fun getConnectType(): Int? {
        return -1
    }

    override fun isConnected(): Boolean {
        // This reads the manager's aggregate flag, which is a property and not a call, rather than
        // the state of a single device.
        return MultiBluetoothManager.isAnyConnected
    }

    override fun getIOStreamPort(deviceAddress: String?): Any? {
        // The per-device data the manager holds for this address is returned as Any, so callers
        // must know its concrete type.
        return MultiBluetoothManager.getDeviceData(deviceAddress)
    }

    override fun reCreatePipe(deviceAddress: String?) {
        MultiBluetoothManager.disconnectByAddress(deviceAddress)
    }

    override fun startSearch(context: Context?, timeout: Long, callback: SearchCallback?) {
        MultiBluetoothManager.startSearch(context, timeout, callback)
    }

    override fun isCurrentDevice(device: BluetoothDevice): Boolean {
        // This answers through isConnected, the same as isConnectedTo, so with several devices
        // connected, each of them counts as current.
        return MultiBluetoothManager.isConnected(device)
    }

    override fun selectDevice(device: BluetoothDevice?) {

    }

    override fun setModel(entity: PrinterModelEntity?) {
    }

    override fun cancelConnect() {
        // The Bluetooth side is released first, and then the pending print tasks in
        // MultiPrinterManager are cleared.
        MultiBluetoothManager.release()
        MultiPrinterManager.clearAllTask()
    }

    override fun printOrder(orderId: String?, printType: Int, printerNotify: PrintFailureListener?) {
        // The order is handed to MultiPrinterManager, which reports failures through
        // printerNotify.
        MultiPrinterManager.submitPrintTask(orderId, printType, printerNotify)
    }

    override fun isBluetoothEnabled(): Boolean {
        return MultiBluetoothManager.isBluetoothEnabled
    }

    override fun <T> removeConnectCallback(clazz: Class<T>) {
        MultiBluetoothManager.removeListeners(clazz)
    }

    override fun isConnectedTo(device: BluetoothDevice): Boolean {
        return MultiBluetoothManager.isConnected(device)
    }

    override fun isConnecting(): Boolean {
        return MultiBluetoothManager.enableBluetooth()
    }


    override fun getPrinterModel(device: BluetoothDevice?): PrinterModelEntity? {
        return null
    }

    override fun getPrinterModelByName(deviceName: String?): PrinterModelEntity? {
        // Only name-based lookup resolves a model here, through BluetoothUtils, while getModel and
        // getPrinterModel return null.
        return BluetoothUtils.findPrinterModel(deviceName)
    }

    override fun isDeviceConnected(deviceAddress: String): Boolean {
        return MultiBluetoothManager.isConnectedByAddress(deviceAddress)
    }

    override fun <T> addDistinctConnectCallback(
            scopeContext: ScopeContext?,
            consumer: Consumer2<Int>?,
            isDistinct: Boolean,
            clazz: Class<T>,
            connectCallback: ToothConnectionCallback?
    ) {
        // isDistinct is not used, so this behaves the same as addConnectCallback.
        MultiBluetoothManager.addListener(clazz, connectCallback)
    }
}
