/*
 * Keeps one SingleBluetoothManager per device address in a shared map, capped at
 * BluetoothUtils.getMultiCount(), and sends connect, disconnect and status queries to the manager
 * for that address. init must run first. It stores the logger, resolves the system adapter and
 * registers a receiver whose ACL-disconnect event disconnects the matching manager. Each connect
 * wraps the caller's callback so that every listener registered through addListener sees the event
 * before the caller does. Device search goes to one SearchOperator at a time, which startSearch
 * replaces on each call, while release tears down managers, the receiver and listeners.
 */
package com.didi.global.merchant.foundation.ability.tooth

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.annotation.MainThread
import app.bluetooth.device.ConnectState
import com.didi.global.merchant.foundation.ability.tooth.connect.ToothConnectionCallback
import com.didi.global.merchant.foundation.ability.tooth.receiver.BluetoothReceiver
import com.didi.global.merchant.foundation.ability.tooth.search.SearchCallback
import com.didi.global.merchant.foundation.ability.tooth.search.SearchOperator
import com.didi.global.merchant.foundation.ability.tooth.util.BluetoothUtils
import com.didi.global.merchant.foundation.ability.tooth.util.PrintCallback

@SuppressLint("StaticFieldLeak")
object MultiBluetoothManager {
    /**
     * Keyed by BluetoothDevice.address. An entry stays until release, or until connect evicts it
     * because the map is full and that manager is not connected.
     */
    private var managers: MutableMap<String, SingleBluetoothManager> = HashMap()
    private var bluetoothAdapter: BluetoothAdapter? = null
    private var bluetoothReceiver: BluetoothReceiver? = null
    /**
     * Listeners are grouped by the Class name passed to addListener. Every wrapped connect
     * callback walks all groups, so a class's listeners get events for every device.
     */
    private var listenersByClass: MutableMap<String, MutableList<ToothConnectionCallback>> =
        HashMap()
    /**
     * Only connect takes this lock; the other methods read and change managers without it.
     */
    private val lock = Any()
    private var logger: PrintCallback? = null
    /**
     * Holds the last started search. startSearch stops it before replacing it, and resumeSearch
     * starts it again.
     */
    private var searchTask: SearchOperator? = null

    /**
     * Example of eviction: with getMultiCount() of 2 and managers for A (connected) and B (not
     * connected), B is released and removed, leaving size 1, so a manager for C can be added. If A
     * and B were both connected, the call would return without ever calling connectCallback.
     */
    @MainThread
    fun connect(
        context: Context?,
        device: BluetoothDevice?,
        connectType: Int?,
        starPortSetting: String?,
        connectCallback: ToothConnectionCallback?
    ) {
        if (device == null) {
            logger?.printMessage("connect device is null")

            // The caller gets a new empty ConnectState, since there is no device to describe.
            connectCallback?.onError(9, "The Bluetooth device to be connected is null", ConnectState())
            return
        }
        synchronized(lock) {
            val multiCount = BluetoothUtils.getMultiCount()

            //清理未连接的连接器，以保证可以新建连接器
            if (managers.size >= multiCount) {
                // Addresses are collected first and removed after the loop, because removing from
                // the map while iterating its values would throw ConcurrentModificationException.
                // A manager whose device or address is null is released but stays in the map.
                val unConnected: MutableList<String> = mutableListOf()
                managers.values.forEach {
                    if (!it.isConnected()) {
                        it.release()
                        it.getDevice()?.address?.let { address ->
                            unConnected.add(address)
                        }
                    }
                }
                unConnected.forEach {
                    managers.remove(it)
                }
            }

            // Reached only when eviction left the map full. The caller gets no callback at all in
            // this case.
            if (managers.size >= multiCount) {
                logger?.printMessage("device connect max return")
                return
            }

            //复用已有的连接器，否则新建
            val isExist = managers.keys.contains(device.address ?: "")
            logger?.printMessage("current already device count: " + managers.size + ", contains: "+isExist+", device address: " + device.address)
            // A new manager is stored in the map before the connecting check and before connect is
            // issued.
            val manager: SingleBluetoothManager? =
                if (isExist) {
                    managers[device.address]
                }else {
                    SingleBluetoothManager(context, device, logger).also {
                        managers[device.address] = it
                    }
                }

            //若当前连接器正在连接中
            if (isConnecting(device)) {
                // A repeated connect for a device whose manager is mid-connect returns silently.
                // Only the callback from the earlier connect keeps receiving results.
                logger?.printMessage("device is connecting")
                return
            }

            //发起连接
            manager?.connect(connectType, starPortSetting, innerBluetoothConnectCallback(connectCallback))
        }
    }

    /**
     * Returns the first connected device in HashMap iteration order, or null. With several
     * connected devices, which one comes back is not fixed.
     */
    fun getConnectedDevice(): BluetoothDevice? {
        return getConnectedDevices().let {
            for (device in it) {
                if (isConnected(device)) {
                    return@let device
                }
            }
            null
        }
    }

    /**
     * Builds a new list on each call, holding the devices of managers that have a non-null device
     * and report connected.
     */
    fun getConnectedDevices(): List<BluetoothDevice> {
        return mutableListOf<BluetoothDevice>().apply {
            managers.values.forEach {
                it.getDevice()?.let { device ->
                    if (isConnected(device)) {
                        add(device)
                    }
                }
            }
        }
    }

    /**
     * Calls disconnect on every manager whatever its state; the entries stay in the map.
     */
    fun disconnectAll() {
        managers.values.forEach {
            it.disconnect()
        }
    }

    /**
     * Acts only when the manager for this address reports connected. Null devices and unknown
     * addresses are ignored.
     */
    fun disconnect(device: BluetoothDevice?) {
        if (device == null) {
            return
        }
        val manager = managers[device.address]
        if (manager?.isConnected() == true) {
            manager.disconnect()
        }
    }

    /**
     * Returns whatever the address's manager gives from getConnectionInfo. It returns null for a
     * null or empty address and for an address with no manager.
     */
    fun getDeviceData(deviceAddress: String?): Any? {
        if (TextUtils.isEmpty(deviceAddress)) {
            return null
        }
        val manager = managers[deviceAddress]
        return manager?.getConnectionInfo()
    }

    /**
     * Without this call bluetoothAdapter stays null, so isSupported is false and startSearch
     * reports error 5. Each call also registers another receiver and overwrites bluetoothReceiver.
     */
    fun init(context: Context, listener: PrintCallback) {
        logger = listener
        logger?.printMessage("init")
        val bluetoothManager =
            context.applicationContext.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        bluetoothAdapter = bluetoothManager.adapter
        registerReceiver(context)
    }

    //将连接回调分发给所有已注册的监听器，并通知本次连接的回调（得到最终结果后清空）
    private fun innerBluetoothConnectCallback(callback: ToothConnectionCallback?): ToothConnectionCallback {
        return object : ToothConnectionCallback {

            /**
             * The caller's callback is cleared after onConnected, onDisconnect or onError, so the
             * caller hears at most one final result. onConnecting and onPair leave it set and may
             * be delivered repeatedly.
             */
            private var connectCallback = callback

            override fun onConnected(model: ConnectState?) {
                logger?.printMessage("multi callback onConnected , device name: "+BluetoothUtils.getTrimmedDeviceName(model?.device)+", device address: "+model?.device?.address)
                // Listeners of every registered class are called before the caller, whichever
                // caller started this connect.
                for ((_, listeners) in listenersByClass) {
                    listeners.forEach {
                        it.onConnected(model)
                    }
                }
                connectCallback?.onConnected(model)
                connectCallback = null
            }

            override fun onConnecting(model: ConnectState?) {
                logger?.printMessage("multi callback onConnecting , device name: "+BluetoothUtils.getTrimmedDeviceName(model?.device)+", device address: "+model?.device?.address)
                for ((_, listeners) in listenersByClass) {
                    listeners.forEach {
                        it.onConnecting(model)
                    }
                }
                connectCallback?.onConnecting(model)
            }

            override fun onDisconnect(model: ConnectState?) {
                logger?.printMessage("multi callback onDisconnect , device name: "+BluetoothUtils.getTrimmedDeviceName(model?.device)+", device address: "+model?.device?.address)
                for ((_, listeners) in listenersByClass) {
                    listeners.forEach {
                        it.onDisconnect(model)
                    }
                }
                connectCallback?.onDisconnect(model)
                connectCallback = null
            }

            override fun onError(errorCode: Int, message: String?, model: ConnectState?) {
                logger?.printMessage("multi callback onError , device name: "+BluetoothUtils.getTrimmedDeviceName(model?.device)+", device address: "+model?.device?.address)
                for ((_, listeners) in listenersByClass) {
                    listeners.forEach {
                        it.onError(errorCode, message, model)
                    }
                }
                connectCallback?.onError(errorCode, message, model)
                connectCallback = null
            }

            override fun onPair(model: ConnectState?) {
                logger?.printMessage("multi callback onPair , device name: "+BluetoothUtils.getTrimmedDeviceName(model?.device)+", device address: "+model?.device?.address)
                for ((_, listeners) in listenersByClass) {
                    listeners.forEach {
                        it.onPair(model)
                    }
                }
                connectCallback?.onPair(model)
            }
        }
    }

    /**
     * Scans every manager and is true if at least one reports connected. It is false for an empty
     * map.
     */
    val isAnyConnected: Boolean
        get() {
            var isAnyConnected = false
            managers.values.forEach {
                if (it.isConnected()) {
                    isAnyConnected = true
                }
            }
            return isAnyConnected
        }

    fun isConnected(device: BluetoothDevice?): Boolean {
        if (device == null) {
            return false
        }
        val manager = managers[device.address]
        return manager?.isConnected() ?: false
    }

    /**
     * Same lookup as isConnected but keyed by a raw address. An empty address returns false
     * without a lookup.
     */
    fun isConnectedByAddress(deviceAddress: String): Boolean {
        if (TextUtils.isEmpty(deviceAddress)) {
            return false
        }
        val manager = managers[deviceAddress]
        return manager?.isConnected() ?: false
    }

    fun isConnecting(device: BluetoothDevice): Boolean {
        val manager = managers[device.address]
        // True only when a manager exists for the address and its getConnectState() returns 2. An
        // address with no manager counts as not connecting.
        return manager != null && manager.getConnectState() == 2
    }

    val isBluetoothEnabled: Boolean
        get() = bluetoothAdapter != null && isSupported && bluetoothAdapter?.isEnabled!!
    val isSupported: Boolean
        get() = bluetoothAdapter != null

    /**
     * 强制打开系统蓝牙
     */
    @SuppressLint("MissingPermission")
    fun enableBluetooth(): Boolean {
        // Any exception thrown by the adapter call is caught and reported as false.
        return try {
            bluetoothAdapter != null && bluetoothAdapter?.enable() == true && bluetoothAdapter?.enable()!!
        } catch (e: Exception) {
            false
        }
    }

    fun disconnectByAddress(deviceAddress: String?) {
        if (TextUtils.isEmpty(deviceAddress)) {
            return
        }
        val manager = managers[deviceAddress]
        manager?.createPipe()
    }

    private fun registerReceiver(context: Context) {
        // The second constructor argument is null. Of the two events, only the ACL-disconnect one
        // acts.
        bluetoothReceiver = BluetoothReceiver(context, null, object : BluetoothReceiver.IBluetoothReceiverCallback {
            override fun actionAclDisconnected(device: BluetoothDevice?, intent: Intent?) {
                // The device is read from the intent's EXTRA_DEVICE extra, shadowing the callback
                // parameter. disconnect then acts only if that address has a connected manager.
                val device: BluetoothDevice? = intent?.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE)
                logger?.printMessage("actionAclDisconnected device address: "+device?.address+", name: "+BluetoothUtils.getTrimmedDeviceName(device))
                disconnect(device)
            }

            override fun actionStateChanged(device: BluetoothDevice?, intent: Intent?) {

            }

        })
    }

    /**
     * The adapter, logger and searchTask are left as they are; only managers, the receiver and
     * listeners are dropped.
     */
    fun release() {
        logger?.printMessage("multi releaseBluetooth")
        disconnectAll()
        managers.values.forEach{
            it.release()
        }
        bluetoothReceiver?.unregister()
        listenersByClass.clear()
        managers.clear()
    }

    /**
     * 搜索附近蓝牙设备
     */
    @MainThread
    fun startSearch(context: Context?, timeout: Long, callback: SearchCallback?) {
        // Both checks run before searchTask is touched, so a running search survives a rejected
        // call. No adapter gives error 5; an adapter that is not enabled gives error 6.
        if (!isSupported) {
            logger?.printMessage("searchBluetooth isNotSupported")
            callback?.onError(5, "The current device does not support Bluetooth")
            return
        }
        if (!isBluetoothEnabled) {
            logger?.printMessage("searchBluetooth isDisenable")
            callback?.onError(6, "Currently Bluetooth is not turned on or unavailable")
            return
        }

        // The previous operator is stopped before it is replaced, so only one search started here
        // runs at a time.
        if (searchTask != null) {
            searchTask?.stop()
        }

        searchTask = BluetoothOperatorFactory.createSearchOperator(context, timeout, bluetoothAdapter, callback)
        searchTask?.start()
    }

    fun resumeSearch() {
        // Restarts the last operator with the timeout and callback it was created with. Before any
        // startSearch this does nothing.
        searchTask?.start()
    }

    fun stopSearch() {
        searchTask?.stop()
    }

    /**
     * Null callbacks are ignored. Callers passing the same class share one list, and adding one
     * callback twice stores it twice, so it gets every event twice.
     */
    fun <T> addListener(clazz: Class<T>, connectCallback: ToothConnectionCallback?) {
        if (connectCallback == null) {
            return
        }
        if (listenersByClass[clazz.name] == null) {
            listenersByClass[clazz.name] = mutableListOf<ToothConnectionCallback>()
        }
        listenersByClass[clazz.name]?.add(connectCallback)
    }

    fun <T> removeListeners(clazz: Class<T>) {
        // Drops every listener stored under this class name; nothing happens if none were
        // registered.
        val listeners = listenersByClass[clazz.name]
        listeners?.clear()
        listenersByClass.remove(clazz.name)
    }
}
