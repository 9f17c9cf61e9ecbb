/*
 * Handles push key 102 by speaking the sold-out risk prompt. This runs after OrderPushListener has
 * filtered by shop and reset order state.
 */
package merchant.push;

import com.garmetro.didi.global.merchant.common.tts.MerchantTtsHelper;

import app.data.order.OrderPushEntity;
import logging.Logger2;

public class SoldOutRiskPushListener extends OrderPushListener<OrderPushEntity> {

    @Override
    public Class<? extends OrderPushEntity> getEntityClass() {
        return OrderPushEntity.class;
    }

    @Override
    public void handleOrderPush(OrderPushEntity message) {
        Logger2.getLogger("端内Push").info("菜品售罄风险");
        MerchantTtsHelper.playTts("MERCHANT_SOLD_OUT_RISK");
    }

    @Override
    public int getPushKey() {
        return 102;
    }




}
