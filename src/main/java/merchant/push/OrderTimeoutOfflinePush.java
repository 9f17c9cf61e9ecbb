/*
 * Handles push key 107, whose payload names a shop. If that shop is the current shop, it plays a
 * voice prompt, asks the merchant repo for the shop's online status and then runs a static
 * callback on the main thread. The callback is shared across the process through setCallback, so
 * the last caller replaces any earlier one and null turns it off.
 */
package merchant.push;

import android.os.Handler;
import android.os.Looper;

import app.data.order.PushShopOpenCloseEntity;
import logging.Logger2;

import com.didi.global.merchant.foundation.repo.RepoFactory;
import com.garmetro.didi.global.merchant.business.account.common.model.Shop;
import com.garmetro.didi.global.merchant.business.account.common.repos.MerchantRepo;
import com.garmetro.didi.global.merchant.common.tts.MerchantTtsHelper;

public class OrderTimeoutOfflinePush extends BaseMessageListener<PushShopOpenCloseEntity> {

    public static Runnable callback;

    public static void runCallback() {
        // Reading the field once means a setCallback(null) that lands between the null check and
        // the call cannot cause a NullPointerException.
        Runnable current = callback;
        if (current != null) {
            current.run();
        }
    }

    public static void setCallback(Runnable callback) {
        OrderTimeoutOfflinePush.callback = callback;
    }

    @Override
    public Class<? extends PushShopOpenCloseEntity> getEntityClass() {
        return PushShopOpenCloseEntity.class;
    }

    @Override
    public int getPushKey() {
        return 107;
    }

    @Override
    public void handleMessage(final PushShopOpenCloseEntity data) {
        Logger2.getLogger("端内Push").log("超时接单商户自动下线，shopId " + data.shopId);
        MerchantRepo merchantRepo = RepoFactory.getRepo(MerchantRepo.class);
        Shop currentShop = merchantRepo.getCurrentShop();
        // If no shop is loaded, or the push is for another shop, nothing is played, requested or
        // called back.
        if (currentShop == null) {
            return;
        }
        if (!currentShop.shopId.equals(data.shopId)) {
            return;
        }
        MerchantTtsHelper.playTts("ORDER_TIME_OUT_MISSED_AUTO_OFFLINE");
        merchantRepo.requestShopOnlineStatus();
        // Posting to the main looper runs the callback on the main thread even when the push
        // arrives on another thread, and only after the status request has been issued.
        new Handler(Looper.getMainLooper()).post(() -> runCallback());
    }
}
