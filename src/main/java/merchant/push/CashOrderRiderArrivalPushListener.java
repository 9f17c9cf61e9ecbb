/*
 * Handles push key 106, once OrderPushListener's filter has passed. It asks for a fresh detail of
 * the currently selected order, if one is selected, and announces the rider's arrival by speech.
 */
package merchant.push;

import android.text.TextUtils;

import com.garmetro.didi.global.merchant.business.order.manager.OrderDataManager;
import com.garmetro.didi.global.merchant.common.tts.MerchantTtsHelper;

import app.data.order.OrderPushEntity;
import logging.Logger2;

public class CashOrderRiderArrivalPushListener extends OrderPushListener<OrderPushEntity> {

    @Override
    public Class<? extends OrderPushEntity> getEntityClass() {
        return OrderPushEntity.class;
    }

    @Override
    public void handleOrderPush(OrderPushEntity message) {
        Logger2.getLogger("端内Push").info("现金单骑手到店");
        String orderId = OrderDataManager.getInstance().getCurrentSelectedOrderId();
        // With no selected order id, only the speech plays.
        if (!TextUtils.isEmpty(orderId)) {
            OrderDataManager.getInstance().pollOrderDetail(orderId);
        }
        MerchantTtsHelper.playTts("MERCHANT_RIDER_ARRIVAL");
    }

    @Override
    public int getPushKey() {
        return 106;
    }



}
