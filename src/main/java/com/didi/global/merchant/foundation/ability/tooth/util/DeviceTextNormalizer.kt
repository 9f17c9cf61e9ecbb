/*
 * Turns device addresses and names into comparable keys. Null or empty input becomes an empty
 * string; otherwise colons are removed from addresses and slashes from names, then the result is
 * trimmed.
 */
package com.didi.global.merchant.foundation.ability.tooth.util

import android.text.TextUtils

/**
 * 对设备的地址和名称两大要素进行进行统一的格式化
 */
object DeviceTextNormalizer {

  // 格式化device的address，去除”：“
  fun normalizeAddress(address: String?): String? {
    if (TextUtils.isEmpty(address)) {
      return ""
    }
    return address?.replace(":", "")?.trim { it <= ' ' }
  }

  // 格式化device的name，去除“/”
  fun normalizeDeviceName(deviceName: String?): String? {
    if (TextUtils.isEmpty(deviceName)) {
      return ""
    }
    return deviceName?.replace("/", "")?.trim { it <= ' ' }
  }

}
