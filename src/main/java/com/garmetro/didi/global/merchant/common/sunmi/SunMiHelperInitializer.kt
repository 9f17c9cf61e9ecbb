/*
 * Releases the TMS helper, then the printer helper; the first access to either object also runs
 * its init block.
 */
package com.garmetro.didi.global.merchant.common.sunmi

/**
 * 商米助手初始化器 - 统一管理 TMS、打印助手的生命周期
 */
object SunMiHelperInitializer {

    /**
     * 释放所有助手实例
     */
    fun releaseAll() {
        TMSHelper.release()
        SunMiPrinterHelper.release()
    }
}
