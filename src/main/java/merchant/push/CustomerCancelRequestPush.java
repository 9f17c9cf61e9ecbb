/*
 * Handles order push key 110, which carries an OrderPushEntity, by logging the event and playing
 * the customer cancel request voice prompt; it reads none of the entity's fields.
 */
package merchant.push;

import app.data.order.OrderPushEntity;
import logging.Logger2;

import com.garmetro.didi.global.merchant.common.tts.MerchantTtsHelper;

public class CustomerCancelRequestPush extends OrderPushListener<OrderPushEntity> {
    @Override
    public Class<? extends OrderPushEntity> getEntityClass() {
        return OrderPushEntity.class;
    }

    @Override
    public void handleOrderPush(OrderPushEntity data) {
        Logger2.getLogger("端内Push").log("用户取消订单申请");
        MerchantTtsHelper.playTts("ORDER_CUSTOMER_CANCEL_REQUEST");
    }

    @Override
    public int getPushKey() {
        return 110;
    }
}
