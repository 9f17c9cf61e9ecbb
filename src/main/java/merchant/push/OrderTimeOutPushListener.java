/*
 * Handles push key 118 by playing one of three timeout announcements, chosen by the message's type
 * field.
 */
package merchant.push;

import com.garmetro.didi.global.merchant.common.tts.MerchantTtsHelper;

import app.data.order.OrderTimeOutEntity;
import logging.Logger2;

public class OrderTimeOutPushListener extends BaseMessageListener<OrderTimeOutEntity> {

    @Override
    public Class<? extends OrderTimeOutEntity> getEntityClass() {
        return OrderTimeOutEntity.class;
    }

    @Override
    public void handleMessage(OrderTimeOutEntity message) {
        Logger2.getLogger("BasePushOrderTimeOutListener").info(message.toString());

        // Type 1 plays the soon-to-time-out prompt, 2 the timed-out prompt and 3 the serious one.
        // Any other type is only logged.
        switch (message.type) {
            case 1 : {
                MerchantTtsHelper.playTts("ORDER_TIME_OUT_SOON");
                break;
            }
            case 2 : {
                MerchantTtsHelper.playTts("ORDER_TIME_OUT");
                break;
            }
            case 3 : {
                MerchantTtsHelper.playTts("ORDER_TIME_OUT_SERIOUS");
                break;
            }
        }
    }

    @Override
    public int getPushKey() {
        return 118;
    }
}
