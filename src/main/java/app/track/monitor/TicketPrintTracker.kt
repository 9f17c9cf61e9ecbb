/*
 * Reports ticket printing events (info, start, retry, success and error) to the merchant tracking
 * helper. trackTickerPrint gathers the printer type, connection type, print method, size and retry
 * count into a map and passes it to trackTickerEvent. trackTickerEvent picks the error or normal
 * event from the name, adds event, code and message, and then tracks it.
 */
package app.track.monitor

import com.didi.global.merchant.foundation.ability.printer.consts.PrinterConst
import com.didi.global.merchant.foundation.ability.tooth.consts.BluetoothConst
import com.garmetro.didi.global.merchant.business.settings.constants.SettingConstants
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper
import annotations.ApiMarker

object TicketPrintTracker {

    const val tickerInfo = "ticker_info"

    const val printStart = "ticker_print_start"

    const val printError = "ticker_print_error"

    const val printSuccess = "ticker_print_success"

    const val printRetry = "ticker_print_retry"

    @ApiMarker
    @JvmStatic
    fun trackTickerEvent(
        event: String,
        code: Int,
        message: String?,
        extraParams: Map<String, Any?>?
    ) {
        try {
            // Of the constants, only printError contains "error", so it alone goes to the error
            // event. The empty name used for a null event goes to the normal one.
            var builder = if (event.contains("error")) {
                MerchantTrackHelper.newEvent("tech_sailing_b_monitor_print_error")
            } else {
                MerchantTrackHelper.newEvent("tech_sailing_b_monitor_print")
            }

            builder.putString("event", event)
            builder.putInt("code", code)
            builder.putString("message", message)
            extraParams?.apply {
                builder.putAll(this)
            }
            builder.track()
        } catch (e: Exception) {
            // Exceptions are printed and swallowed, so a tracking failure does not reach the
            // caller.
            e.printStackTrace()
        }
    }

    fun trackTickerPrint(
        event: String?,
        code: Int,
        message: String?,
        @SettingConstants.PrintType.Type printerType: Int,
        @BluetoothConst.BluetoothType.Type connectType: Int,
        @PrinterConst.PrintMethod.Method printMethod: Int,
        printSize: Int,
        retryTime: Int? = 0
    ) {
        var params: MutableMap<String, Any?> = HashMap()
        params["print_type"] = printerType // 打印机类型
        params["connect_type"] = connectType // 连接类型
        params["print_method"] = printMethod // 打印方式
        params["print_size"] = printSize // 打印尺寸
        // Defaults to 0, but a caller may pass null, which is stored as a null value.
        params["retry"] = retryTime
        trackTickerEvent(event ?: "", code, message, params)
    }
}
