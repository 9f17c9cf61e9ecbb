/*
 * Handles order push key 105 by logging a reminder and playing the NEW_ORDER_NEED_CONFIRM voice
 * prompt; it reads none of the entity's fields.
 */
package merchant.push;

import app.data.order.OrderPushEntity;
import logging.Logger2;

import com.garmetro.didi.global.merchant.common.tts.MerchantTtsHelper;

public class UnacceptedOrderReminderPush extends OrderPushListener<OrderPushEntity> {
    @Override
    public Class<? extends OrderPushEntity> getEntityClass() {
        return OrderPushEntity.class;
    }

    @Override
    public void handleOrderPush(OrderPushEntity data) {
        Logger2.getLogger("端内Push").log("长时间未接单提醒");
        MerchantTtsHelper.playTts("NEW_ORDER_NEED_CONFIRM");
    }

    @Override
    public int getPushKey() {
        return 105;
    }
}
