/*
 * Handles new order push key 100 by logging the pushed order ids only, with no voice prompt.
 */
package merchant.push;

import app.data.order.PushNewOrderEntity;
import logging.Logger2;

public class NewOrderPush extends OrderPushListener<PushNewOrderEntity> {
    @Override
    public Class<? extends PushNewOrderEntity> getEntityClass() {
        return PushNewOrderEntity.class;
    }

    @Override
    public int getPushKey() {
        return 100;
    }

    @Override
    public void handleOrderPush(PushNewOrderEntity data) {
        // orderIds is concatenated as it stands, so its string form is what reaches the log.
        Logger2.getLogger("端内Push").log("新订单, orders = " + data.orderIds);
    }
}
