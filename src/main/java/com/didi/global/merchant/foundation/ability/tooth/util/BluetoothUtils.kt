/*
 * Holds Bluetooth printer helpers driven by feature toggles and device-name matching. The
 * multi-device flag and the device count are each read once into the cache fields and reused until
 * clearCache empties them. A device name goes through DeviceTextNormalizer and then up to three
 * model lookups. getPrinterTypeName and getPrinterKind both build on findPrinterModel's result.
 */
package com.didi.global.merchant.foundation.ability.tooth.util

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.text.TextUtils
import com.didi.global.merchant.foundation.ability.printer.model.PrinterModelEntity
import com.didi.global.merchant.foundation.ability.printer.util.EpsonModelConfig
import com.didi.global.merchant.foundation.ability.printer.util.EpsonPrinterModels
import com.didi.global.merchant.foundation.ability.printer.util.StarPrinterType
import com.didichuxing.apollo.sdk.ApolloToggles
import logging.Logger2

object BluetoothUtils {

  const val TAG = "MERCHANT_BLUETOOTH"

  private val LOGGER = Logger2.getLogger(TAG)

  private const val DEFAULT_COUNT = 5

  /**
   * Null means not read yet, so the next call reads the toggle again. Values stay fixed after the
   * first read until clearCache runs, even if the toggle changes.
   */
  private var allowMultiCache: Boolean? = null
  private var countCache: Int? = null

  /**
   * 是否允许多个蓝牙设备
   */
  @JvmStatic
  fun isMultiAllowed(): Boolean {
    if (allowMultiCache == null) {
      allowMultiCache = ApolloToggles.get("B_Android_Bluetooth_Allow_Multi").allow()
    }
    return allowMultiCache ?: false
  }

  /**
   * 多蓝牙打印设备连接数量限制
   */
  @JvmStatic
  fun getMultiCount(): Int {
    if (countCache == null) {
      // Reads the count parameter from the multi-device toggle's experiment. If that parameter is
      // missing, the count is 5.
      countCache = ApolloToggles.get("B_Android_Bluetooth_Allow_Multi").experiment.getInt("count", DEFAULT_COUNT)
    }
    return countCache ?: DEFAULT_COUNT
  }

  /**
   * 根据名称去匹配打印型号
   */
  @JvmStatic
  fun findPrinterModel(deviceName: String?): PrinterModelEntity? {
    // apollo开关打开时不匹配型号
    if (ApolloToggles.get("B_Android_Bluetooth_No_Match_Model").allow()) {
      return null
    }
    if (TextUtils.isEmpty(deviceName)) {
      return null
    }
    // 先走匹配推荐型号
    val recommendModelEntity: PrinterModelEntity? = EpsonModelConfig.matchRecommendModel(DeviceTextNormalizer.normalizeDeviceName(deviceName) ?: "")
    if (recommendModelEntity != null) {
      return recommendModelEntity
    }
    // 匹配Star型号
    val entity: PrinterModelEntity? =
      StarPrinterType.findModelEntityByName(DeviceTextNormalizer.normalizeDeviceName(deviceName))
    if (entity != null) {
      return entity
    }
    return EpsonPrinterModels.findMatchModel(DeviceTextNormalizer.normalizeDeviceName(deviceName))
  }

  /**
   * 获取打印机型号串
   */
  @JvmStatic
  fun getPrinterTypeName(deviceName: String?): String {
    val entity: PrinterModelEntity? = findPrinterModel(deviceName)
    // When no model matches, -1 is passed as the id.
    return StarPrinterType.getDefaultPortSettingsById(entity?.modelIdValue ?: -1)
  }

  /**
   * 打印机型号
   *
   * 1. Star         1
   * 2. Epson        2
   * 3. 其他          0
   */
  @JvmStatic
  fun getPrinterKind(deviceName: String?): Int {
    var printerModel: Int = 0
    val entity: PrinterModelEntity? = if (TextUtils.isEmpty(deviceName)) {
      null
    } else {
      findPrinterModel(deviceName)
    }
    if (entity != null) {
      // Kind codes are 1 for Star, 2 for Epson and 0 for anything else. Empty names, no match and
      // the no-match toggle also give 0.
      if (StarPrinterType.isStarDevice(entity)) {
        printerModel = 1
      } else if(EpsonPrinterModels.isEpsonDevice(entity)) {
        printerModel = 2
      } else {
        printerModel = 0
      }
    }
    return printerModel
  }

  @JvmStatic
  fun logInfo(info: String) {
    LOGGER.info(info)
  }

  @JvmStatic
  fun clearCache() {
    allowMultiCache = null
    countCache = null
  }

  // 去除两侧的空白
  @JvmStatic
  @SuppressLint("MissingPermission")
  fun getTrimmedDeviceName(device: BluetoothDevice?): String {
    if (device == null) {
      return ""
    }
    try {
      if (TextUtils.isEmpty(device.name).not()) {
        // Any exception thrown while reading the name is swallowed, and the method returns the
        // empty string below.
        return device.name.trim { it <= ' ' }
      }
    } catch (ignored: Exception) {
    }
    return ""
  }
}
