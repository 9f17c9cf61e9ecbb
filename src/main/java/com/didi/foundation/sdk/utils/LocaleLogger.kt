package com.didi.foundation.sdk.utils

import com.didi.sdk.logging.SdkLogger
import com.didi.sdk.logging.SdkLoggerFactory

/**
 * 国际化日志工具类
 */
object LocaleLogger {
    /**
     * 日志记录器
     */
    val logger: SdkLogger = SdkLoggerFactory.getLogger("LocaleServiceImpl")
    
    /**
     * 日志是否启用
     */
    private var enabled = true
    
    /**
     * 记录信息日志
     * @param log 日志内容
     */
    fun logInfo(log: String) {
        // All three log levels are skipped while logging is disabled. It starts enabled.
        if (!enabled) return
        logger.verbose(log)
    }
    
    /**
     * 记录调试日志
     * @param log 日志内容
     */
    fun logDebug(log: String) {
        if (!enabled) return
        logger.debug(log)
    }
    
    /**
     * 记录错误日志
     * @param log 日志内容
     */
    fun logError(log: String) {
        if (!enabled) return
        logger.error(log)
    }
    
    /**
     * 静默记录日志（不输出）
     * @param log 日志内容
     */
    @Suppress("UNUSED_PARAMETER")
    fun logSilently(log: String) {
        // nothing to do ...
    }

    /**
     * 获取日志启用状态
     * @return 是否启用日志
     */
    fun isEnabled(): Boolean {
        return enabled
    }

    /**
     * 设置日志启用状态
     * @param value 是否启用日志
     */
    fun setEnabled(value: Boolean) {
        // Affects logInfo, logDebug and logError. logSilently never outputs regardless.
        enabled = value
    }
}
