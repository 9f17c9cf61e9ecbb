/*
 * Holds per-country settings filled by the json2 parser: text-to-speech count, printer encoding,
 * voice message switch and currency limits. Each field's initializer equals its JsonField default.
 * So an object built directly has the same values as one parsed from JSON that lacks those keys.
 */
package com.didi.global.merchant.foundation.ability.i18n

import androidx.annotation.Keep
import app.json2.JsonField
import app.json2.JsonNullPolicy

@Keep
@JsonNullPolicy
class CountryConfigData {
    companion object{
        private const val DEFAULT_TTS_TIMES = 3
        private const val DEFAULT_PRINTER_CODING = "UTF-8"
        private const val DEFAULT_IM_AUDIO_MSG_OFF = 0
        private const val DEFAULT_IM_AUDIO_MSG_ON = 1
        /**
         * The maximum is kept as text, for example 9999.99, and is not turned into a number here.
         */
        private const val DEFAULT_CURRENCY_MAX_VALUE = "9999.99"
        private const val DEFAULT_CURRENCY_POINT_NUM = 2
    }

    @JsonField(value = "ttsTimes", defaultInt = DEFAULT_TTS_TIMES)
    var ttsTimes: Int = DEFAULT_TTS_TIMES

    /**
     * 此项配置项的作用是：设置接单打印，制作打印的编码格式
     */
    @JsonField(value = "printerCoding", defaultString = DEFAULT_PRINTER_CODING)
    var printerCoding: String = DEFAULT_PRINTER_CODING

    /**
     * 语音消息的配置开关
     */
    @JsonField(value = "imAudioMsgEnable", defaultInt = DEFAULT_IM_AUDIO_MSG_OFF)
    var imAudioMsgEnable: Int = DEFAULT_IM_AUDIO_MSG_OFF

    /**
     * 货币的最大值，比如填 12.00，就是代表一个余额、金额字段的最大值，不得超过该值
     */
    @JsonField(value = "currencyMaxValue", defaultString = DEFAULT_CURRENCY_MAX_VALUE)
    var currencyMaxValue: String = DEFAULT_CURRENCY_MAX_VALUE

    /**
     * 货币的小数位数，比如想让余额这些字段精确到毛/分，那么就填写 2，表示保留两位小数。
     */
    @JsonField(value = "currencyPointNum", defaultInt = DEFAULT_CURRENCY_POINT_NUM)
    var currencyPointNum: Int = DEFAULT_CURRENCY_POINT_NUM

    /**
     * The switch is an integer. Only 1 means enabled, so the default 0 and any other value such as
     * 2 read as off.
     */
    fun isImAudioMsgEnabled(): Boolean = imAudioMsgEnable == DEFAULT_IM_AUDIO_MSG_ON

    override fun toString(): String {
        return "CountryConfigData(ttsTimes=$ttsTimes, printerCoding='$printerCoding', imAudioMsgEnable=$imAudioMsgEnable, currencyMaxValue='$currencyMaxValue', currencyPointNum=$currencyPointNum)"
    }
}
