/*
 * Connects to the SunMi TMS service and reads the device brand and serial number from it, caching
 * both in memory. The serial is also saved under a storage key and loaded back in the init block.
 * On SUNMI-branded devices only, init connects to the service. getBrand2, which isSunMi relies on,
 * falls back to the device brand when TMS gives nothing.
 */
package com.garmetro.didi.global.merchant.common.sunmi

import com.didi.global.merchant.foundation.utility.support.AppContextHolder
import com.didi.global.merchant.foundation.utility.utils.DeviceUtils
import com.sunmi.tms.api.TMSApi
import com.sunmi.tms.api.TMSServiceConnection
import com.garmetro.didi.global.merchant.common.storage.MerchantStorageManager
import logging.Logger

/**
* TMS 助手 - 获取设备信息、服务连接
*/
object TMSHelper {
    private const val TAG = "TMSHelper"
    private val logger: Logger = Logger.getLogger(TAG)
    private val tmsApi = TMSApi();
    private var brand: String? = null
    private var serialNo: String = ""

    init{
        serialNo = ""
        logger.info("init brand=${DeviceUtils.getBrand()}")
        // Loads the serial saved by getSerialNo2; a missing value becomes an empty string, so the
        // TMS lookup runs later.
        serialNo = MerchantStorageManager.getInstance().getStringForType(
            0, "storage.sunmi.sn") ?: ""
        if(DeviceUtils.getBrand().equals(PrinterConstants.BRAND_SUNMI,true)) {
            tmsApi.setLoggable(false)
            connectTmsService()
        }
    }

    fun getLogger(): Logger {
        return logger
    }

    fun connectTmsService() {
        getLogger().info("start connectTmsService")
        tmsApi.connect(
            AppContextHolder.getAppContext(),
            object : TMSServiceConnection {
                override fun onServiceConnected() {
                    getLogger().info("tms service is connected");
                }

                override fun onServiceDisconnected() {
                    getLogger().warn("tms service is disconnected")
                }
            })
    }

    fun getBrand2(): String {
        // An empty cache or the literal text "null" triggers a fresh TMS query on each call until
        // one succeeds; a failure leaves brand null.
        if (brand.isNullOrEmpty() || brand == "null") {
            brand = try {
                tmsApi.getDeviceInfo().brand
            } catch (e: Exception) {
                null
            }
        }
        // Falls back to the device brand, then to an empty string.
        return brand ?: DeviceUtils.getBrand() ?: ""
    }

    //获取设备sn号
    fun getSerialNo2(): String {
        // Same refresh rule as the brand; a cached usable serial is returned at once without
        // asking TMS.
        if (serialNo.isEmpty() || serialNo == "null") {
            serialNo = try {
                tmsApi.getDeviceInfo().serialNo ?: ""
            } catch (e: Exception) {
                getLogger().debug("getSerialNo error: ${e.message}")
                ""
            }
        } else {
            getLogger().debug("getSerialNo sn=$serialNo")
            return serialNo
        }
        // Only a usable serial is saved, so a failed lookup is retried on the next call.
        if (serialNo.isNotEmpty() && serialNo != "null") {
            getLogger().info("save sn $serialNo")
            MerchantStorageManager.getInstance()
                .setStringForType(0, "storage.sunmi.sn", serialNo)
        }
        getLogger().debug("getSerialNo sn=$serialNo")
        return serialNo
    }

    fun release() {
    }

    /**
     * Matches the resolved brand against SUNMI, ignoring case.
     */
    fun isSunMi(): Boolean {
        return getBrand2().equals(PrinterConstants.BRAND_SUNMI, true)
    }
}
