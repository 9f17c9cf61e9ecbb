/*
 * Wraps one shared Logger2 channel for the order module and prefixes each message with the
 * caller's tag and an error code. Error logs also report an "order_error" monitoring event
 * carrying the same code and the raw message. Debug and info logs are formatted with code -1 and
 * are not reported.
 */
package com.garmetro.didi.global.merchant.business.order.util;

import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper;

import logging.Logger2;

/**
 * 订单模块统一日志类
 */
public final class OrderLogger {

    public static final String TAG = "OrderLoggerTAG";

    public static final String LOG_MODULE = "order";

    public Logger2 logger;
    public String tag;

    public OrderLogger(Logger2 logger, String tag) {
        this.logger = logger;
        this.tag = tag;
    }

    /**
     * 获取日志实例
     */
    public static OrderLogger forTag(String tag) {
        // The Logger2 instance always uses OrderLoggerTAG and the module "order"; the caller's tag
        // appears only inside the formatted message text.
        Logger2 logger = Logger2.getLogger(TAG, LOG_MODULE);
        return new OrderLogger(logger, tag);
    }

    /**
     * 输出调试日志
     */
    public void logDebug(String message, Object... args) {
        logger.debug(formatMessage(message), (Object[]) args);
    }

    /**
     * 输出报错日志，必须传入错误码
     */
    public void logErrorWithCode(int code, String message, Object... args) {
        logger.error(formatMessageWithCode(code, message), (Object[]) args);
        MerchantTrackHelper.trackBizMonitorSimple("order_error", code, message);
    }

    /**
     * 输出选填错误码的日志
     */
    public void logError(String message, Object... args) {
        int code = 100;
        logErrorWithCode(code, message, args);
    }

    public final String formatMessageWithCode(int code, String message) {
        // For tag "Cart", code 100 and message "failed", this yields "[ TAG: Cart ] [ CODE: 100 ]
        // failed".
        return "[ TAG: " + tag + " ] [ CODE: " + code + " ] " + message;
    }

    public final String formatMessage(String message) {
        final int ignoredCode = -1;
        return formatMessageWithCode(ignoredCode, message);
    }

    /**
     * 输出普通日志
     */
    public void logInfo(String message, Object... args) {
        logger.info(formatMessage(message), (Object[]) args);
    }
}
