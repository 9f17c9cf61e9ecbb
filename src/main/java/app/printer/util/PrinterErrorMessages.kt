/*
 * Maps printer error codes to localized messages and classifies printer models by vendor and
 * support.
 */
package app.printer.util

import com.didi.global.merchant.foundation.ability.printer.model.PrinterModelEntity
import com.didi.global.merchant.foundation.ability.printer.util.EpsonPrinterModels
import com.didi.global.merchant.foundation.ability.printer.util.StarPrinterType
import com.didi.global.merchant.foundation.utility.utils.LocalizationUtils
import com.garmetro.didi.global.merchant.R

object PrinterErrorMessages {
    
    /**
     * 根据错误码获取错误提示信息
     */
    fun getErrorMessage(errorCode: Int): String {
        // Strings come from the application context. Codes 4097 through 4100 each map to their own
        // resource, and every other code returns the same text as 4099.
        val context = com.didi.global.merchant.foundation.utility.support.AppContextHolder.getAppContext()
        val defaultMessage = context.getString(R.string.FoodOpB_Suggestion_Small_ticket_QDDX)
        return when (errorCode) {
            4097 -> context.getString(R.string.FoodOpB_Suggestion_The_small_DNSs)
            4098 -> context.getString(R.string.FoodOpB_Suggestion_Failed_to_RlqF)
            4099 -> context.getString(R.string.FoodOpB_Suggestion_The_small_yBaS)
            4100 -> context.getString(R.string.FoodOpB_Suggestion_Small_ticket_QDDX)
            else -> context.getString(R.string.FoodOpB_Suggestion_The_small_yBaS)
        }
    }
    
    /**
     * 获取设备厂商类型
     */
    fun getPrinterType(printerModelEntity: PrinterModelEntity): Int {
        // Star detection runs first, so a model that matches both checks returns 1; 0 means
        // neither vendor matched.
        return when {
            StarPrinterType.isStarDevice(printerModelEntity) -> 1
            EpsonPrinterModels.isEpsonDevice(printerModelEntity) -> 2
            else -> 0
        }
    }
    
    /**
     * 检查设备是否为支持的打印机
     */
    fun isPrinterSupported(printerModelEntity: PrinterModelEntity): Boolean {
        // Epson models are accepted in any country. When the country check reports Japan, every
        // model is accepted, including models from neither vendor.
        return when {
            EpsonPrinterModels.isEpsonDevice(printerModelEntity) -> true
            LocalizationUtils.CountryUtils.isJapan() -> true
            else -> false
        }
    }
}
