/*
 * Handles push key 126, which carries after-sale order groups. When the group has orders and the
 * OrderDomain flag is off, it announces the backlog by speech. It then hands the group to the
 * single static listener on the main thread.
 */
package merchant.push;

import android.os.Handler;
import android.os.Looper;

import androidx.core.util.Consumer;

import com.garmetro.didi.global.merchant.business.order.domain.OrderDomain;
import com.garmetro.didi.global.merchant.business.order.entity.OrderGroupEntity;
import com.garmetro.didi.global.merchant.common.tts.MerchantTtsHelper;

import logging.Logger2;

public class AfterSaleListPushListener extends BaseMessageListener<OrderGroupEntity> {
    public static final String TAG2 = "PushAfterSaleList";
    public static Consumer<OrderGroupEntity> afterSaleListener;

    public static void dispatchAfterSaleList(OrderGroupEntity list) {
        if (afterSaleListener != null) {
            afterSaleListener.accept(list);
        }
    }

    public static void setAfterSaleListener(Consumer<OrderGroupEntity> listener) {
        afterSaleListener = listener;
    }

    @Override
    public Class<OrderGroupEntity> getEntityClass() {
        return OrderGroupEntity.class;
    }

    @Override
    public int getPushKey() {
        return 126;
    }

    @Override
    public void handleMessage(OrderGroupEntity message) {
        Logger2.getLogger(TAG2).info("Received after sale list update, total: " + message.title);
        // A null or empty order list ends handling right after the log line, with no speech and no
        // dispatch.
        if(message.orders == null || message.orders.isEmpty()) {
            return;
        }
        // While the flag is enabled, the push is only logged: nothing is spoken or dispatched.
        if (OrderDomain.isFlagEnabled()) {
            return;
        }
        MerchantTtsHelper.playTts("ORDER_AFTERSALE_ACCUMULATION");
        // dispatchAfterSaleList reads afterSaleListener when the posted task runs. If the listener
        // was cleared before then, nothing is delivered.
        new Handler(Looper.getMainLooper()).post(() -> dispatchAfterSaleList(message));
    }
}
