/*
 * Handles a stream error by printing the full stack trace in debug builds, and otherwise logging
 * only its message through OrderLogger, which also records it under error code 100.
 */
package com.garmetro.didi.global.merchant.business.order.util;

import com.didi.global.merchant.foundation.interconfig.BaseConfigService;

import functions.Consumer2;

public class OrderErrorConsumer implements Consumer2<Throwable> {

    public static final String TAG = "OrderErrorConsumerTAG";
    public OrderLogger logger = OrderLogger.forTag(TAG);

    @Override
    public void accept(Throwable throwable) {
        if (BaseConfigService.getInstance().isDebug()) {
            throwable.printStackTrace();
        } else {
            logger.logError(throwable.getMessage());
        }
    }

}
