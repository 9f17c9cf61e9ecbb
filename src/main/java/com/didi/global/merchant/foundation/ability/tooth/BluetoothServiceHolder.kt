/*
 * Gives the app one global entry point for Bluetooth printer work by forwarding every
 * BluetoothServiceProvider call to a single installed strategy. setStrategy must run first. Until
 * a strategy is set, and again after cancelConnect clears it, each call does nothing and each
 * query returns null, false or an empty list. Installing a strategy also initialises it with the
 * application, and later setStrategy calls are ignored while one is held.
 */
package com.didi.global.merchant.foundation.ability.tooth

import android.app.Application
import android.bluetooth.BluetoothDevice
import android.content.Context
import com.didi.app.nova.skeleton.ScopeContext
import com.didi.global.merchant.foundation.ability.printer.model.PrinterModelEntity
import com.didi.global.merchant.foundation.ability.tooth.connect.ToothConnectionCallback
import com.didi.global.merchant.foundation.ability.tooth.search.SearchCallback
import functions.Consumer2
import app.printer3.PrintFailureListener

object BluetoothServiceHolder : BluetoothServiceProvider {
    /**
     * Holds the one installed provider; null means there is no backend, and every forwarding
     * method then does nothing.
     */
    private var strategy: BluetoothServiceProvider? = null

    /**
     * The first strategy stays: a second call while one is installed returns early, and its
     * application is never passed to init. For example, setStrategy(A, app) followed by
     * setStrategy(B, app) leaves A in place.
     */
    fun setStrategy(bluetoothStrategy: BluetoothServiceProvider, application: Application) {
        if (strategy != null) {
            return
        }
        strategy = bluetoothStrategy
        // This is the holder's own init override, which forwards to the strategy just stored.
        init(application)
    }

    /**
     * Releases the strategy but keeps the reference, so later calls still reach it; only
     * cancelConnect drops it.
     */
    override fun release() {
        strategy?.release()
    }

    override fun registerReceiver() {
        strategy?.registerReceiver()
    }

    override fun currentDeviceList(): List<BluetoothDevice> {
        // With no strategy installed, the result is an empty list rather than null.
        return strategy?.currentDeviceList() ?: listOf()
    }

    override fun init(application: Application) {
        strategy?.init(application)
    }

    override fun disconnect() {
        strategy?.disconnect()
    }

    override fun getDevice(): BluetoothDevice? {
        return strategy?.getDevice()
    }

    override fun connect(
        context: Context?,
        device: BluetoothDevice?,
        connectType: Int?,
        starPortSetting: String?,
        connectCallback: ToothConnectionCallback?
    ) {
        strategy?.connect(context, device, connectType, starPortSetting, connectCallback)
    }

    override fun disconnect(device: BluetoothDevice?) {
        strategy?.disconnect(device)
    }

    override fun getModel(): PrinterModelEntity? {
        return strategy?.getModel()
    }

    override fun <T> addConnectCallback(
        scope: ScopeContext?,
        consumer: Consumer2<Int>?,
        clazz: Class<T>,
        connectCallback: ToothConnectionCallback?
    ) {
        strategy?.addConnectCallback(scope, consumer, clazz, connectCallback)
    }

    override fun getConnectType(): Int? {
        return strategy?.getConnectType()
    }

    override fun isConnected(): Boolean {
        // The Boolean queries default to false without a strategy, so a false result can mean
        // either not connected or not set up.
        return strategy?.isConnected() ?: false
    }

    override fun getIOStreamPort(deviceAddress: String?): Any? {
        return strategy?.getIOStreamPort(deviceAddress)
    }

    override fun reCreatePipe(deviceAddress: String?) {
        strategy?.reCreatePipe(deviceAddress)
    }

    override fun startSearch(context: Context?, timeoutMs: Long, callback: SearchCallback?) {
        strategy?.startSearch(context, timeoutMs, callback)
    }

    override fun isCurrentDevice(device: BluetoothDevice): Boolean {
        return strategy?.isCurrentDevice(device) ?: false
    }

    override fun selectDevice(device: BluetoothDevice?) {
        strategy?.selectDevice(device)
    }

    override fun setModel(printerModel: PrinterModelEntity?) {
        strategy?.setModel(printerModel)
    }

    /**
     * Cancels on the strategy and then drops it, so after this every call does nothing until
     * setStrategy installs one again.
     */
    override fun cancelConnect() {
        strategy?.cancelConnect()
        strategy = null
    }

    override fun printOrder(orderId: String?, printWhere: Int, printerNotify: PrintFailureListener?) {
        strategy?.printOrder(orderId, printWhere, printerNotify)
    }

    override fun isBluetoothEnabled(): Boolean {
        return strategy?.isBluetoothEnabled() ?: false
    }

    override fun <T> removeConnectCallback(clazz: Class<T>) {
        strategy?.removeConnectCallback(clazz)
    }

    override fun isConnectedTo(device: BluetoothDevice): Boolean {
        return strategy?.isConnectedTo(device) ?: false
    }

    override fun isConnecting(): Boolean {
        return strategy?.isConnecting() ?: false
    }

    override fun getPrinterModel(device: BluetoothDevice?): PrinterModelEntity? {
        return strategy?.getPrinterModel(device)
    }

    override fun getPrinterModelByName(deviceName: String?): PrinterModelEntity? {
        return strategy?.getPrinterModelByName(deviceName)
    }

    override fun isDeviceConnected(deviceAddress: String): Boolean {
        return strategy?.isDeviceConnected(deviceAddress) ?: false
    }

    override fun <T> addDistinctConnectCallback(
        scopeContext: ScopeContext?,
        consumer: Consumer2<Int>?,
        isDistinct: Boolean,
        clazz: Class<T>,
        connectCallback: ToothConnectionCallback?
    ) {
        strategy?.addDistinctConnectCallback(
            scopeContext, consumer, isDistinct, clazz, connectCallback
        )
    }
}
