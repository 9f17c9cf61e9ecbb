/*
 * Reports Bluetooth scan and connection events to the merchant tracking helper. Callers pass one
 * of the event-name constants. trackBluetoothDevice packs the device fields into a map and passes
 * it to trackBluetoothEvent. trackBluetoothEvent picks the error or normal event from the name,
 * attaches all the fields and tracks it.
 */
package app.track.monitor

import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper
import annotations.ApiMarker

/**
 * 蓝牙连接埋点
 */
object BluetoothTracker {

    const val scanError = "bluetooth_scan_error"

    const val connectStart = "bluetooth_connect_start"

    const val connectSuccessful = "bluetooth_connect_successful"

    const val connectDisconnect = "bluetooth_connect_disconnect"

    const val connectError = "bluetooth_connect_error"

    const val connectPair = "bluetooth_connect_pair"

    @ApiMarker
    @JvmStatic
    fun trackBluetoothEvent(
        event: String,
        code: Int,
        message: String?,
        extraParams: Map<String, Any?>?
    ) {
        try {
            // The event is chosen by substring. scanError and connectError go to the error event.
            // The other four constants, and the empty name used for a null event, go to the normal
            // one.
            var builder = if (event.contains("error")) {
                MerchantTrackHelper.newEvent("tech_sailing_b_monitor_bluetooth_error")
            } else {
                MerchantTrackHelper.newEvent("tech_sailing_b_monitor_bluetooth")
            }

            builder.putString("event", event)
            builder.putInt("code", code)
            builder.putString("message", message)
            extraParams?.apply {
                builder.putAll(this)
            }

            builder.track()
        } catch (e: Exception) {
            // Exceptions while building or sending are only printed. They are never rethrown to
            // the caller.
            e.printStackTrace()
        }
    }

    @ApiMarker
    @JvmStatic
    fun trackBluetoothDevice(
        event: String?,
        code: Int,
        message: String?,
        deviceName: String?,
        address: String?,
        size: Int?,
        type: Int?,
        auto: Int?,
        pair: Boolean = false
    ) {
        var params: MutableMap<String, Any?> = HashMap()
        params["type"] = type
        params["auto"] = auto
        params["name"] = deviceName
        params["address"] = address
        params["size"] = size
        // Stored as a number, so pair = true gives 1 and the default false gives 0.
        params["pair"] = if (pair) 1 else 0
        trackBluetoothEvent(event ?: "", code, message, params)
    }
}
