/*
 * Handles push key 111 for refund requests. After the order filter and state reset, it only writes
 * a log line: no speech and no UI update.
 */
package merchant.push;

import android.annotation.SuppressLint;

import app.data.order.OrderPushEntity;
import logging.Logger2;

@SuppressLint("TypeName")
public class RefundApplyPushListener extends OrderPushListener<OrderPushEntity> {

    @Override
    public Class<? extends OrderPushEntity> getEntityClass() {
        return OrderPushEntity.class;
    }

    @Override
    public void handleOrderPush(OrderPushEntity entity) {
        Logger2.getLogger("端内Push").info("用户退款申请");
    }

    @Override
    public int getPushKey() {
        return 111;
    }



}
