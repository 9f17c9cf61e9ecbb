/*
 * Handles push key 108, for the current shop only. It asks the repo to refresh the shop's online
 * status, then announces the restart by speech.
 */
package merchant.push;

import com.didi.global.merchant.foundation.repo.RepoFactory;
import com.garmetro.didi.global.merchant.business.account.common.repos.MerchantRepo;
import com.garmetro.didi.global.merchant.common.tts.MerchantTtsHelper;

import app.data.order.PushShopRestartEntity;
import logging.Logger2;

/**
 * @Description 恢复营业 Push
 */
public class ShopRestartPushListener extends BaseMessageListener<PushShopRestartEntity> {

    @Override
    public Class<? extends PushShopRestartEntity> getEntityClass() {
        return PushShopRestartEntity.class;
    }

    @Override
    public void handleMessage(PushShopRestartEntity message) {

        Logger2.getLogger("端内Push").info("恢复营业 " + message.toString());

        MerchantRepo repo = RepoFactory.getRepo(MerchantRepo.class);
        if (repo.getCurrentShop() == null) {
            return;
        }
        // A push for any other shop returns here, before the refresh and the speech.
        if (!repo.getCurrentShop().getShopId().equals(message.shopId)) {
            //非当前门店
            return;
        }

        repo.requestShopOnlineStatus();
        MerchantTtsHelper.playTts("MERCHANT_SHOP_RESTART");
    }

    @Override
    public int getPushKey() {
        return 108;
    }
}
