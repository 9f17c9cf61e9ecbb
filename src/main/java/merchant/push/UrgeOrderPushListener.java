/*
 * Handles push key 109 by playing the customer-urge prompt. This runs once OrderPushListener's
 * shop filter passes and order state is reset; nothing else is done.
 */
package merchant.push;

import com.garmetro.didi.global.merchant.common.tts.MerchantTtsHelper;

import app.data.order.OrderPushEntity;
import logging.Logger2;

public class UrgeOrderPushListener extends OrderPushListener<OrderPushEntity> {

    @Override
    public Class<? extends OrderPushEntity> getEntityClass() {
        return OrderPushEntity.class;
    }

    @Override
    public void handleOrderPush(OrderPushEntity message) {
        Logger2.getLogger("端内Push").info("自配送订单催单");
        MerchantTtsHelper.playTts("ORDER_CUSTOMER_URGE_REQUEST");
    }

    @Override
    public int getPushKey() {
        return 109;
    }
}
