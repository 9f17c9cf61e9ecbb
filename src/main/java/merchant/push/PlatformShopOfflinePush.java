/*
 * Handles push key 112, whose payload carries an osType and a shopId. A push is dropped unless its
 * osType fits the environment, and then unless its shopId is the current shop. A push that passes
 * both checks plays a voice prompt, requests the shop's online status and hands the payload to a
 * static consumer on the main thread. Other code receives the payload by registering that consumer
 * with setCallback.
 */
package merchant.push;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;

import androidx.core.util.Consumer;

import app.data.order.PushFirstOrderUnreceivedEntity;
import logging.Logger2;

import com.didi.global.merchant.foundation.repo.RepoFactory;
import com.didi.global.merchant.foundation.utility.utils.AppUtils;
import com.garmetro.didi.global.merchant.business.account.common.model.Shop;
import com.garmetro.didi.global.merchant.business.account.common.repos.MerchantRepo;
import com.garmetro.didi.global.merchant.common.tts.MerchantTtsHelper;

/**
 * 平台自动停业原因Push
 */
@SuppressLint("TypeName")
public class PlatformShopOfflinePush extends BaseMessageListener<PushFirstOrderUnreceivedEntity> {

    public static Consumer<PushFirstOrderUnreceivedEntity> callback;

    public static final String LOG_TAG = "PushFirstOrderUnreceive";

    /**
     * This per-instance logger under LOG_TAG is used only for the messages about osType values
     * that fail the filter.
     */
    public Logger2 logger4 = Logger2.getLogger(LOG_TAG);

    public static void runCallback(PushFirstOrderUnreceivedEntity data) {
        // Copying the field to a local means a consumer cleared between the check and the call
        // cannot cause a NullPointerException.
        Consumer<PushFirstOrderUnreceivedEntity> current = callback;
        if (current != null) {
            current.accept(data);
        }
    }

    public static void setCallback(Consumer<PushFirstOrderUnreceivedEntity> callback) {
        PlatformShopOfflinePush.callback = callback;
    }

    @Override
    public Class<? extends PushFirstOrderUnreceivedEntity> getEntityClass() {
        return PushFirstOrderUnreceivedEntity.class;
    }

    @Override
    public int getPushKey() {
        return 112;
    }

    @Override
    public void handleMessage(final PushFirstOrderUnreceivedEntity data) {
        // 测试环境只接受类型 11，其余环境只接受类型 -1
        if (AppUtils.isTestEnvironment()) {
            // For example, osType -1 in a test build is logged and dropped here, before any shop
            // lookup.
            if (data.osType != 11) {
                logger4.log("过滤无效 Push " + data.osType);
                return;
            }
        } else {
            if (data.osType != -1) {
                logger4.log("过滤无效 Push " + data.osType);
                return;
            }
        }

        MerchantRepo merchantRepo = RepoFactory.getRepo(MerchantRepo.class);
        Shop currentShop = merchantRepo.getCurrentShop();
        if (currentShop == null) {
            return;
        }
        if (!currentShop.shopId.equals(data.shopId)) {
            return;
        }
        MerchantTtsHelper.playTts("MERCHANT_SHOP_OFFLINE_BY_PLAFORM");
        merchantRepo.requestShopOnlineStatus();
        // data is final and captured by the lambda, so the consumer gets the same entity that
        // passed both filters.
        new Handler(Looper.getMainLooper()).post(() -> runCallback(data));
    }
}
