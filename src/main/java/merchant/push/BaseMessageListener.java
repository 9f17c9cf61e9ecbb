/*
 * Base for live-connection push listeners. onReceive decodes the raw bytes into a string and
 * reports it to stability tracking. It parses the string once as PushCommonEntity to filter it,
 * then parses the same string again into the subclass's entity type and passes that to
 * handleMessage. Subclasses supply the entity class, the handler and the push key from
 * LiveConnectionListener2. They can relax the shop check by overriding needShopFilter.
 */
package merchant.push;

import android.annotation.SuppressLint;

import com.didi.global.merchant.foundation.repo.RepoFactory;
import com.didi.global.merchant.foundation.utility.utils.AppUtils;
import com.garmetro.didi.global.merchant.business.account.common.model.Shop;
import com.garmetro.didi.global.merchant.business.account.common.repos.MerchantRepo;
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper;

import java.util.HashMap;

import app.data.order.PushCommonEntity;
import com.didi.foundation.sdk.liveconnection.LiveConnectionListener2;
import com.didi.foundation.sdk.liveconnection.LiveConnectionMessage;
import util.CollectionUtils;
import logging.Logger2;
import app.json2.JsonParser2;

public abstract class BaseMessageListener<T> implements LiveConnectionListener2 {

    public static final String TAG = "BaseMessageListenerTAG";
    public Logger2 logger = Logger2.getLogger(TAG);

    public abstract Class<? extends T> getEntityClass();

    public abstract void handleMessage(T message);

    /**
     * Accepts a push only if all of these hold: it is non-null; its osType is 11 when
     * AppUtils.isTestEnvironment() is true, or -1 otherwise; a current shop with a non-null id
     * exists. When filtering is on, the push's shopId must also equal the current shop's id and
     * either appear in the repo's shop-id list or the list must be empty.
     */
    public final boolean isValidPush(PushCommonEntity message) {
        if (message == null) {
            logger.info("filter invalid push by null entity");
            return false;
        }
        MerchantRepo repo = RepoFactory.getRepo(MerchantRepo.class);
        Shop shop = repo.getCurrentShop();

        // The osType check runs before the shop checks, so a wrong osType is rejected and logged
        // even when no shop is loaded.
        if (AppUtils.isTestEnvironment()) {
            if (message.osType != 11) {
                logger.info("filter invalid push：osType not match pad (value = " + message.osType);
                return false;
            }
        } else {
            if (message.osType != -1) {
                logger.info("filter invalid push：osType not match app (value = " + message.osType);
                return false;
            }
        }

        if (shop == null) {
            logger.info("filter invalid push：shop is null");
            return false;
        }

        if (shop.getShopId() == null) {
            logger.info("filter invalid push：shopId is null ");
            return false;
        }

        // Example: shop list [A, B] with current shop A. A push for A passes. A push for B fails,
        // because it is in the list but is not the current shop.
        if (needShopFilter()) {
            if (!((CollectionUtils.isEmpty(repo.getShopIds()) || repo.getShopIds().contains(message.shopId))
                    && shop.getShopId().equals(message.shopId))) {
                logger.info("filter invalid push：shopId not match current shop (value = " + message.shopId);
                return false;
            }
        }

        return true;
    }

    /**
     * Returns true, so every subclass that does not override this gets the strict shop match in
     * isValidPush.
     */
    public boolean needShopFilter() {
        return true;
    }

    @SuppressLint("ReturnCount")
    @Override
    public void onReceive(LiveConnectionMessage message) {
        if (message.getData() == null) {
            logger.info("onReceive response data null");
            return;
        }
        // The bytes are decoded with the platform default charset.
        String rawInput = new String(message.getData());
        // Tracking runs before the empty check, so empty payloads are still reported.
        trackMessage(message, rawInput);
        logger.info("onReceive key: " + getPushKey() + ", data: " + rawInput);
        if (rawInput.isEmpty()) {
            logger.info("onReceive data empty");
            return;
        }

        // A null parse result is turned away by the first check in isValidPush.
        PushCommonEntity commonEntity = JsonParser2.fromJson(rawInput, PushCommonEntity.class);
        if (!isValidPush(commonEntity)) {
            logger.info("check push failed");
            return;
        }
        T entity = JsonParser2.fromJson(rawInput, getEntityClass());
        handleMessage(entity);
    }

    /**
     * Sends the message type and the full raw text as one "live_connection_new_msg" stability
     * event.
     */
    public final void trackMessage(LiveConnectionMessage message,String input) {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", String.valueOf(message.getType()));
        map.put("msg",input);
        MerchantTrackHelper.trackStabilityEvent("live_connection_new_msg", map);
    }

}
