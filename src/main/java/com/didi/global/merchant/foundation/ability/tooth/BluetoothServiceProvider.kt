/*
 * Declares the Bluetooth printing contract that implementations provide: setup and release,
 * adapter and connection queries, printer model lookup, search, connect and disconnect, printing
 * an order, and connection callbacks registered per class. Several members carry default bodies
 * returning an empty list, null or false, or doing nothing, so implementations override them only
 * when they support those operations.
 */
package com.didi.global.merchant.foundation.ability.tooth

import android.app.Application
import android.bluetooth.BluetoothDevice
import android.content.Context
import app.printer3.PrintFailureListener
import com.didi.app.nova.skeleton.ScopeContext
import com.didi.global.merchant.foundation.ability.printer.model.PrinterModelEntity
import com.didi.global.merchant.foundation.ability.printer.util.PrinterLogger
import com.didi.global.merchant.foundation.ability.tooth.connect.ToothConnectionCallback
import com.didi.global.merchant.foundation.ability.tooth.search.SearchCallback
import functions.Consumer2

interface BluetoothServiceProvider {

  /**
   * 初始化蓝牙
   */
  fun init(application: Application)

  /**
   * 注册蓝牙的广播
   */
  fun registerReceiver()

  /**
   * 释放资源
   */
  fun release()

  fun isBluetoothEnabled(): Boolean

  /**
   * 根据蓝牙名称获取蓝牙打印机的型号
   */
  fun getPrinterModelByName(deviceName: String?): PrinterModelEntity?

  /**
   * 当前打印机的型号
   */
  fun getModel(): PrinterModelEntity?

  fun setModel(printerModel: PrinterModelEntity?)

  /**
   * Resolves a model from a device, in contrast to getPrinterModelByName, which takes only a name.
   */
  fun getPrinterModel(device: BluetoothDevice?): PrinterModelEntity?

  /**
   * 全局只持有一个蓝牙设备对象进行连接成功打印
   */
  fun getDevice(): BluetoothDevice?

  /**
   * 当前连接的设备列表
   */
  fun currentDeviceList(): List<BluetoothDevice> = emptyList()

  /**
   * 目标设备是否连接蓝牙
   */
  fun isConnectedTo(device: BluetoothDevice): Boolean

  fun isConnected(): Boolean

  /**
   * 是否处于连接状态。
   */
  fun isConnecting(): Boolean

  fun getConnectType(): Int?

  /**
   * 判断是否是当前连接的蓝牙设备
   */
  fun isCurrentDevice(device: BluetoothDevice): Boolean

  /**
   * 断开蓝牙连接
   */
  fun disconnect()

  /**
   * 断开指定设备的连接
   */
  fun disconnect(device: BluetoothDevice?) {}

  /**
   * Defaults to null and is keyed by an address string rather than the single current device.
   */
  fun getIOStreamPort(deviceAddress: String?): Any? = null

  /**
   * Does nothing unless overridden.
   */
  fun reCreatePipe(address: String?) {}

  /**
   * Defaults to false for every address.
   */
  fun isDeviceConnected(deviceAddress: String): Boolean = false

  /**
   * Each read calls PrinterLogger.create() again; the interface keeps no logger.
   */
  val sLogger: PrinterLogger
      get() {
        val logger = PrinterLogger.create()
        return logger
      }

  /**
   * 单独选择某个设备
   */
  fun selectDevice(device: BluetoothDevice?)

  /**
   * 连接蓝牙
   */
  fun connect(context: Context?, device: BluetoothDevice?, connectType: Int?, starPortSetting: String?, connectCallback: ToothConnectionCallback?)

  fun cancelConnect()

  /**
   * Takes an order id and a print type; failures are delivered through printerNotify.
   */
  fun printOrder(orderId: String?, printType: Int, printerNotify: PrintFailureListener?)

  /**
   * 搜索
   */
  fun startSearch(context: Context?, timeout: Long, callback: SearchCallback?)

  /**
   * 注册蓝牙类型的回调
   */
  fun <T> addConnectCallback(
      scopeContext: ScopeContext?,
      consumer: Consumer2<Int>?,
      clazz: Class<T>,
      connectCallback: ToothConnectionCallback?
  )

  /**
   * Like addConnectCallback, with an extra isDistinct flag passed to the implementation.
   */
  fun <T> addDistinctConnectCallback(
      scopeContext: ScopeContext?,
      consumer: Consumer2<Int>?,
      isDistinct: Boolean,
      clazz: Class<T>,
      connectCallback: ToothConnectionCallback?
  )

  /**
   * 卸载蓝牙类型的回调
   */
  fun <T> removeConnectCallback(clazz: Class<T>)


}
