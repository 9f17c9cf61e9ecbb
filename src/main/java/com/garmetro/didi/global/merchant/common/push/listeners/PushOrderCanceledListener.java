/*
 * Handles order-cancel pushes by logging the cancel type and playing a spoken prompt chosen by it.
 * Type "1" plays the system-cancel prompt, "2" plays the customer-cancel prompt, and any other
 * value, null included, plays nothing.
 */
package com.garmetro.didi.global.merchant.common.push.listeners;

import app.data.order.OrderCanceledMessage;
import logging.Logger2;
import merchant.push.OrderPushListener;

import com.garmetro.didi.global.merchant.common.tts.MerchantTtsHelper;

public class PushOrderCanceledListener extends OrderPushListener<OrderCanceledMessage> {

    public @interface Type {

    }

    public static final String TYPE_SYSTEM_CANCEL = "1";
    public static final String TYPE_CUSTOMER_CANCEL = "2";

    @Override
    public Class<? extends OrderCanceledMessage> getEntityClass() {
        return OrderCanceledMessage.class;
    }

    @Override
    public int getPushKey() {
        return 101;
    }

    @Override
    public void handleOrderPush(OrderCanceledMessage data) {
        Logger2.getLogger("端内Push").info("订单取消, type = " + data.type);

        @Type String type = data.type;
        // Calling equals on the constant keeps a null type from throwing.
        if (TYPE_SYSTEM_CANCEL.equals(type)) {
            MerchantTtsHelper.playTts("ORDER_CANCEL_SYSTEM_CANCEL");
        } else if (TYPE_CUSTOMER_CANCEL.equals(type)) {
            MerchantTtsHelper.playTts("ORDER_CANCEL_CUSTOMER_CANCEL");
        }
    }
}
