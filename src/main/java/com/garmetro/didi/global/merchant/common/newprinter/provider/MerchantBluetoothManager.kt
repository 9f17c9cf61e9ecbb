/*
 * Implements BluetoothServiceProvider for one printer connection by forwarding each call to
 * BluetoothManager for the link, and to PrinterManager and MerchantPrinterManager for printing and
 * printer models. It keeps no fields of its own, so every answer reflects those shared objects.
 * initBluetooth installs it as the BluetoothServiceHolder strategy when multiple printers are not
 * allowed.
 */
package com.garmetro.didi.global.merchant.common.newprinter.provider

import android.app.Application
import android.bluetooth.BluetoothDevice
import android.content.Context
import app.printer3.PrintFailureListener
import com.didi.app.nova.skeleton.ScopeContext
import com.didi.global.merchant.foundation.ability.printer.PrinterManager
import com.didi.global.merchant.foundation.ability.printer.model.PrinterModelEntity
import com.didi.global.merchant.foundation.ability.tooth.BluetoothManager
import com.didi.global.merchant.foundation.ability.tooth.BluetoothServiceProvider
import com.didi.global.merchant.foundation.ability.tooth.connect.ToothConnectionCallback
import com.didi.global.merchant.foundation.ability.tooth.search.SearchCallback
import com.garmetro.didi.global.merchant.common.newprinter.MerchantPrinterManager
import functions.Consumer2
import app.printer2.PrinterMessageSink

class MerchantBluetoothManager : BluetoothServiceProvider {
    override fun isCurrentDevice(device: BluetoothDevice): Boolean {
        return BluetoothManager.isCurrentDevice(device)
    }

    override fun isConnectedTo(device: BluetoothDevice): Boolean {
        return BluetoothManager.isConnectedBy(device)
    }

    override fun init(application: Application) {
        // Printer library messages are written through sLogger at error level, whatever their
        // content.
        PrinterManager.init(application, MerchantPrinterManager.getPrinterTypeName(), object : PrinterMessageSink {
            override fun printMessage(message: String) {
                sLogger.error(message)
            }
        })
    }

    /**
     * These calls map onto BluetoothManager's search task: registerReceiver stops it and release
     * starts it.
     */
    override fun registerReceiver() {
        BluetoothManager.stopSearchTask()
    }

    override fun release() {
        BluetoothManager.startSearchTask()
    }

    override fun cancelConnect() {
        // Cancelling also empties PrinterManager's queue, not just BluetoothManager's state.
        BluetoothManager.release()
        PrinterManager.clearQueue()
    }

    override fun disconnect() {
        BluetoothManager.disconnect()
    }

    override fun isBluetoothEnabled(): Boolean {
        return BluetoothManager.isBluetoothEnabled()
    }

    override fun isConnecting(): Boolean {
        // True only when BluetoothManager reports status 2; BluetoothApplication auto-connects
        // only while this holds.
        return BluetoothManager.getConnectStatus() == 2
    }

    override fun isConnected(): Boolean {
        return BluetoothManager.isConnected()
    }

    override fun selectDevice(device: BluetoothDevice?) {

    }

    override fun disconnect(device: BluetoothDevice?) {
        BluetoothManager.disconnect()

    }

    override fun connect(
        context: Context?,
        device: BluetoothDevice?,
        connectType: Int?,
        starPortSetting: String?,
        connectCallback: ToothConnectionCallback?
    ) {
        // All arguments, including a null context or device, are passed on unchanged. In
        // BluetoothApplication, starPortSetting carries
        // MerchantPrinterManager.getPrinterTypeName().
        BluetoothManager.connectDevice(
            context,
            device,
            connectType,
            starPortSetting,
            connectCallback
        )
    }

    override fun getDevice(): BluetoothDevice? {
        return BluetoothManager.getDevice()
    }

    override fun currentDeviceList(): List<BluetoothDevice> {
        return BluetoothManager.currentDeviceList()
    }

    override fun getConnectType(): Int? {
        // The connect type comes from the printer model that MerchantPrinterManager holds, not
        // from the current device.
        return MerchantPrinterManager.getModelType()
    }

    override fun startSearch(
        context: Context?,
        timeout: Long,
        callback: SearchCallback?
    ) {
        BluetoothManager.startSearch(context, timeout, callback)
    }

    override fun printOrder(orderId: String?, printType: Int, printerNotify: PrintFailureListener?) {
        // The print task is submitted through MerchantPrinterManager by order id and print type,
        // and printerNotify is handed along with it.
        MerchantPrinterManager.submitPrintTask(orderId, printType, printerNotify)
    }

    override fun getIOStreamPort(deviceAddress: String?): Any? {
        return BluetoothManager.getConnectedPort()
    }

    override fun reCreatePipe(deviceAddress: String?) {
        BluetoothManager.disconnect()
    }

    override fun <T> addConnectCallback(
        scope: ScopeContext?,
        consumer: Consumer2<Int>?,
        clazz: Class<T>,
        connectCallback: ToothConnectionCallback?
    ) {
        // The callback is stored in BluetoothManager under clazz, which is the same key
        // removeConnectCallback passes to removeConnectCallbacks.
        BluetoothManager.addConnectCallback(clazz, connectCallback)
    }

    override fun <T> addDistinctConnectCallback(
        scopeContext: ScopeContext?,
        consumer: Consumer2<Int>?,
        isDistinct: Boolean,
        clazz: Class<T>,
        connectCallback: ToothConnectionCallback?
    ) {
        BluetoothManager.addConnectCallback(clazz, connectCallback)
    }

    override fun <T> removeConnectCallback(clazz: Class<T>) {
        BluetoothManager.removeConnectCallbacks(clazz)
    }

    override fun getModel(): PrinterModelEntity? {
        // getModel and setModel share MerchantPrinterManager's connected model: setModel saves and
        // refreshes it, and getModel reads it back.
        return MerchantPrinterManager.connectedModel
    }

    override fun getPrinterModel(device: BluetoothDevice?): PrinterModelEntity? {
        return MerchantPrinterManager.getModel(device)
    }

    override fun getPrinterModelByName(deviceName: String?): PrinterModelEntity? {
        return MerchantPrinterManager.getModelByDeviceName(deviceName)
    }

    override fun setModel(model: PrinterModelEntity?) {
        MerchantPrinterManager.saveAndRefresh(model)
    }
}
