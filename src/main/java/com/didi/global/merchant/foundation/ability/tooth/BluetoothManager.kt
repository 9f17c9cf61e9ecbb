/*
 * Keeps one process-wide Bluetooth state: an adapter obtained in init, at most one connect
 * operator, the last connected device and a numeric connectStatus. connectDevice replaces the
 * operator through BluetoothOperatorFactory and attaches an inner callback that updates status,
 * device, type and port, then fans each event out to callbacks registered per class name. On a
 * successful connection a BluetoothReceiver is registered, which reconnects the stored device when
 * the adapter turns on and disconnects otherwise. init must run before the adapter queries, search
 * or enable calls, since adapter stays null until then.
 */
package com.didi.global.merchant.foundation.ability.tooth

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.annotation.MainThread
import app.bluetooth.device.ConnectState
import app.text2.StringConcat
import com.didi.global.merchant.foundation.ability.tooth.connect.BluetoothConnectOperator
import com.didi.global.merchant.foundation.ability.tooth.connect.ConnectResultListener
import com.didi.global.merchant.foundation.ability.tooth.connect.ToothConnectionCallback
import com.didi.global.merchant.foundation.ability.tooth.receiver.BluetoothReceiver
import com.didi.global.merchant.foundation.ability.tooth.search.SearchCallback
import com.didi.global.merchant.foundation.ability.tooth.search.SearchOperator
import com.didi.global.merchant.foundation.ability.tooth.util.PrintCallback

/**
 * 统一蓝牙入口
 */
object BluetoothManager {
  /**
   * Only connectDevice synchronizes on this lock; the other fields are read and written without
   * it.
   */
  private val lock = Any()
  private var context: Context? = null
  private var receiver: BluetoothReceiver? = null
  private var adapter: BluetoothAdapter? = null
  private var searchTask: SearchOperator? = null
  private var connectOperator: BluetoothConnectOperator? = null
  private var device: BluetoothDevice? = null
  /**
   * starPortSetting and connectType are overwritten by the inner callback on each successful
   * connection, and the receiver reuses them when it reconnects.
   */
  private var starPortSetting: String? = ""
  private var connectType: Int? = 0

  //是打印机日志回调
  private var logger: PrintCallback? = null

  //蓝牙连接状态 1-无连接设备或连接断开 2-连接中 3-已连接
  private var connectStatus: Int = 1

  //注册的回调
  private val connectCallbacks = HashMap<String, MutableList<ToothConnectionCallback>>()

  /**
   * Passes null type and port, so if the operator calls this callback's onConnected, connectType
   * and starPortSetting are stored as null.
   */
  private fun createCallback(device: BluetoothDevice?, callback: ConnectResultListener?): ToothConnectionCallback {
    return newInnerConnectCallback(device, null, null, callback)
  }

  /**
   * 获取蓝牙连接输出流
   */
  fun getConnectedPort(): Any? {
    // Returns null when no operator exists; otherwise whatever object the operator exposes as its
    // output stream.
    return connectOperator?.getOutputStream()
  }

  /**
   * 注册
   */
  private fun registerReceiver() {
    // The previous receiver is unregistered first so only one instance listens; the device it gets
    // is read after onConnected has stored the new device and set status 3.
    receiver?.unregister()
    receiver = BluetoothReceiver(context, getDevice(), object : BluetoothReceiver.IBluetoothReceiverCallback {
      override fun actionStateChanged(device: BluetoothDevice?, intent: Intent?) {
        // A missing intent gives a null state, and every state other than STATE_ON, including
        // intermediate ones, falls into the disconnect branch.
        val btState = intent?.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF)
        if (btState == BluetoothAdapter.STATE_ON) {
          logger?.printMessage(StringConcat.concat("Bluetooth  -  receiver:bluetooth open：", device?.address))
          // Reconnects with the stored device, type and port; the result is not reported to any
          // listener beyond the global callbacks.
          connectDevice(context, BluetoothManager.device, connectType, starPortSetting,
            createCallback(BluetoothManager.device, null))
        } else {
          logger?.printMessage(StringConcat.concat("Bluetooth - receiver:bluetooth close：", device?.address))
          disconnect()
        }
      }

      // ACL disconnects are only logged here; status is not changed by this event.
      override fun actionAclDisconnected(device: BluetoothDevice?, intent: Intent?) {
        logger?.printMessage(StringConcat.concat("Bluetooth - receiver:bluetooth disConnect：", device?.address))
      }

    })
  }

  /**
   * 初始化
   */
  fun init(context: Context, listener: PrintCallback?) {
    this.context = context
    this.logger = listener
    // getAdapter returns null on hardware without Bluetooth, which makes isBluetoothSupported
    // false.
    adapter = (context.applicationContext.getSystemService(Context.BLUETOOTH_SERVICE) as android.bluetooth.BluetoothManager).adapter
  }

  /**
   * 释放
   */
  fun release() {
    // disconnect runs first so the registered global callbacks still receive onDisconnect before
    // the map is cleared.
    disconnect()
    receiver?.unregister()
    this.connectOperator?.clearCallbacks()
    connectCallbacks.clear()
  }

  /**
   * 判断当前设备是否支持蓝牙
   */
  fun isBluetoothSupported(): Boolean {
    return adapter != null
  }

  /**
   * 判断当前设备是否开启蓝牙
   */
  fun isBluetoothEnabled(): Boolean {
    adapter ?: return false
    // Returns false when init has not run or the device has no adapter.
    return adapter?.isEnabled == true && isBluetoothSupported()
  }

  /**
   * 直接开启蓝牙
   */
  fun enableBluetooth(): Boolean {
    adapter ?: return false
    try {
      // Any exception thrown by enable is swallowed and reported as false.
      return adapter?.enable() == true
    } catch (e: Exception) {
    }
    return false
  }


  /**
   * 直接关闭用户当前系统设置的蓝牙连接
   * 不弹出对话框
   */
  fun disableBluetooth(): Boolean? {
    // Null means there is no adapter; otherwise the adapter's own result.
    return adapter?.disable()
  }

  /**
   * 判断当前蓝牙连接是否可用
   */
  val isConnectionActive: Boolean
    get() = connectOperator != null && connectStatus != 1 && connectOperator?.isConnected()
      ?: false

  /**
   * 是否有已连接的设备
   */
  fun isConnected(): Boolean {
    // True whenever resolveDevice(true) finds a device, which includes status 2 while a new
    // attempt is running if an earlier device is still stored.
    return getDevice() != null
  }

  fun isConnectedBy(device: BluetoothDevice): Boolean {
    // Status 2 is the connecting state, so this is true only while that device's attempt is in
    // progress.
    return connectOperator != null && device == getDevice() && connectStatus == 2
  }

  fun getTrimmedName(device: BluetoothDevice?): String? {
    return if (device == null) {
      ""
    } else if (!TextUtils.isEmpty(device.name)) {
      // Trims leading and trailing characters up to and including the space, which also removes
      // control characters; a null device or empty name yields "".
      device.name.trim { it <= ' ' }
    } else {
      ""
    }
  }

  /**
   * 搜索
   */
  @MainThread
  fun startSearch(context: Context?, timeout: Long, callback: SearchCallback?) {
    // Errors are reported with code 5 when no adapter exists and code 6 when it is disabled.
    if (isBluetoothSupported()) {
      if (isBluetoothEnabled()) {
        // A running search is stopped before being replaced so two searches never share the
        // callback.
        searchTask?.stop()
        searchTask = BluetoothOperatorFactory.createSearchOperator(context, timeout, adapter, callback)
        searchTask?.start()
      } else {
        logger?.printMessage("Bluetooth - Bluetooth disable")
        callback?.onError(6, "Currently Bluetooth is not turned on or unavailable")
      }
    } else {
      logger?.printMessage("Bluetooth - Bluetooth unsupported")
      callback?.onError(5, "The current device does not support Bluetooth")
    }
  }

  fun startSearchTask() {
    // Restarts the existing search task; does nothing if startSearch has never created one.
    searchTask?.start()
  }

  fun stopSearchTask() {
    searchTask?.stop()
  }

  /**
   * 注册全局连接回调
   */
  fun <T> addConnectCallback(clazz: Class<T>, connectCallback: ToothConnectionCallback?) {
    // Null callbacks are ignored; the same callback added twice is stored and notified twice.
    if (connectCallback == null) {
      return
    }
    if (connectCallbacks[clazz.name] == null) {
      connectCallbacks[clazz.name] = ArrayList()
    }
    connectCallbacks[clazz.name]?.add(connectCallback)
  }

  /**
   * 清空某个类的所有回调
   */
  fun <T> removeConnectCallbacks(clazz: Class<T>) {
    // Removes every callback registered under that class name at once.
    connectCallbacks[clazz.name]?.clear()
    connectCallbacks.remove(clazz.name)
  }

  /**
   * 连接蓝牙
   */
  @MainThread
  fun connectDevice(context: Context?, device: BluetoothDevice?, connectType: Int?, starPortSetting: String?, connectCallback: ToothConnectionCallback?) {
    if (device == null) {
      // Code 9 is reported with the currently resolved device, not the null argument.
      connectCallback?.onError(9, "The Bluetooth device to be connected is null", ConnectState(getDevice(), 1))
      return
    }

    synchronized(lock) {
      // A finished operator is disconnected and replaced; one still working causes code 8, so a
      // second connectDevice during an attempt leaves the first untouched.
      this.connectOperator?.let {
        if (it.isDone()) {
          it.disconnect()
        } else {
          logger?.printMessage("Bluetooth - Bluetooth is connecting")
          connectCallback?.onError(8, "Other devices are connecting", ConnectState(device, 1))
          return
        }
      }
      // Drops the old operator's callbacks so its later events no longer change this object's
      // state.
      this.connectOperator?.clearCallbacks()
      // A null connectType falls back to 0; if the factory returns null, connectOperator becomes
      // null and no connection starts.
      val operator = BluetoothOperatorFactory.createOperator(context, device, connectType
        ?: 0, connectCallback, starPortSetting, logger)
      this.connectOperator = operator
      operator?.connect(device)
      // The inner callback is what keeps connectStatus, device, type and port in sync and forwards
      // events to the global callbacks.
      this.connectOperator?.addCallback(newInnerConnectCallback(device, connectType, starPortSetting, null))
    }
  }

  /**
   * 已连接则直接回调，否则连接当前设备
   */
  fun connectWithCallback(context: Context?, connectType: Int?, starPortSetting: String?, callback: ConnectResultListener?) {
    // With status 2 the listener gets code 8; with a resolved device it gets onConnected at once;
    // otherwise getDevice() is null, so connectDevice reports code 9 through createCallback, which
    // resets status and forwards the error.
    if (connectStatus == 2) {
      callback?.onError(8, "Other devices are connecting")
    } else if (isConnected()) {
      callback?.onConnected()
    } else {
      connectDevice(context, getDevice(), connectType, starPortSetting, createCallback(getDevice(), callback))
    }
  }

  fun cancelConnect() {
    this.connectOperator?.let {
      // Acts only on an operator that is done: clears its done flag and restarts its connect on
      // the worker.
      if (it.isDone()) {
        it.setDone(false)
        it.connectOnWorker()
      }
    }
  }

  fun getDevice(): BluetoothDevice? {
    return resolveDevice(true)
  }

  fun currentDeviceList(): List<BluetoothDevice> {
    // Holds zero or one device, the one resolveDevice(true) returns.
    val devices = mutableListOf<BluetoothDevice>()
    val device = resolveDevice(true)
    if (device != null) {
      devices.add(device)
    }
    return devices
  }

  fun isCurrentDevice(device: BluetoothDevice?): Boolean {
    device ?: return false
    // Matches by address; false when either side is missing.
    return getDevice()?.address == device.address
  }

  fun disconnect() {
    // Global callbacks are notified and status set to 1 before the operator is told to disconnect.
    notifyDisconnected()
    this.connectOperator?.disconnect()
  }

  fun getConnectStatus(): Int {
    return connectStatus
  }

  fun resolveDevice(checkConnectStatus: Boolean): BluetoothDevice? {
    // With the check, a device is returned only if an operator exists and status is 2 or 3;
    // without it, the stored device is returned even after a disconnect, since device is never
    // cleared.
    if (checkConnectStatus) {
      if (this.connectOperator != null && this.device != null && connectStatus != 1) {
        return this.device
      }
    } else {
      return this.device
    }
    return null
  }

  private fun newInnerConnectCallback(device: BluetoothDevice?, type: Int?, starPort: String?, callback: ConnectResultListener?): ToothConnectionCallback {
    return object : ToothConnectionCallback {

      override fun onConnecting(model: ConnectState) {
        // Status 2 is set before fan-out so callbacks see the connecting state.
        this@BluetoothManager.connectStatus = 2
        //通知将请求转发到注册全局回调再处理
        connectCallbacks.forEach {
          val connectCallbacks = it.value
          connectCallbacks.forEach { callback ->
            callback.onConnecting(model)
          }
        }
      }

      override fun onConnected(model: ConnectState) {
        // Type, status, port and device are stored before fan-out and registerReceiver, both of
        // which read the new device.
        this@BluetoothManager.connectType = type
        this@BluetoothManager.connectStatus = 3
        this@BluetoothManager.starPortSetting = starPort
        this@BluetoothManager.device = device
        //通知将请求转发到注册全局回调再处理
        connectCallbacks.forEach {
          val connectCallbacks = it.value
          connectCallbacks.forEach { callback ->
            callback.onConnected(model)
          }
        }
        //注册  蓝牙的广播监听
        registerReceiver()
        callback?.onConnected()
      }

      override fun onDisconnect(model: ConnectState) {
        // Status is reset here; each global callback gets a single onDisconnect with the model.
        this@BluetoothManager.connectStatus = 1
        //通知将请求转发到注册全局回调再处理
        connectCallbacks.forEach {
          val connectCallbacks = it.value
          connectCallbacks.forEach { callback ->
            callback.onDisconnect(model)
          }
        }
        //注销
        receiver?.unregister()
        callback?.onError(16, "Bluetooth connection has been disconnected")

      }

      override fun onPair(model: ConnectState) {
        // Pairing events are only forwarded; status is unchanged.
        connectCallbacks.forEach {
          val connectCallbacks = it.value
          connectCallbacks.forEach { callback ->
            callback.onPair(model)
          }
        }
      }

      override fun onError(code: Int, message: String?, model: ConnectState) {
        // Errors are turned into onDisconnect for the global callbacks; only the direct listener
        // receives the code and message.
        notifyDisconnected()
        callback?.onError(code, message)
      }
    }
  }

  private fun notifyDisconnected() {
    // The device is read before status is reset, because getDevice returns null once status is 1.
    val device = getDevice()
    connectStatus = 1
    connectCallbacks.forEach {
      val connectCallbacks = it.value
      connectCallbacks.forEach { callback ->
        callback.onDisconnect(ConnectState(device, 1))
      }
    }
  }
}
