/*
 * Handles push key 103 by speaking the delayed-order reminder. This runs after OrderPushListener's
 * shop filter has passed and order state has been reset; the class adds no other logic.
 */
package merchant.push;

import com.garmetro.didi.global.merchant.common.tts.MerchantTtsHelper;

import app.data.order.OrderPushEntity;
import logging.Logger2;

public class DelayDeparturePushListener extends OrderPushListener<OrderPushEntity> {

    @Override
    public Class<? extends OrderPushEntity> getEntityClass() {
        return OrderPushEntity.class;
    }

    @Override
    public void handleOrderPush(OrderPushEntity message) {
        Logger2.getLogger("端内Push").info("延迟出餐");
        MerchantTtsHelper.playTts("ORDER_REMIND_ORDER_DELAY");
    }

    @Override
    public int getPushKey() {
        return 103;
    }



}
