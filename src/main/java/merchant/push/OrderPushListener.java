/*
 * Base for order pushes. handleMessage checks the push's shopId against the current shop and the
 * repo's shop list, resets OrderDomain order state, and only then calls the subclass's
 * handleOrderPush. A null shop or shop id drops the push silently.
 */
package merchant.push;

import com.didi.global.merchant.foundation.repo.RepoFactory;
import com.garmetro.didi.global.merchant.business.account.common.model.Shop;
import com.garmetro.didi.global.merchant.business.account.common.repos.MerchantRepo;
import com.garmetro.didi.global.merchant.business.order.domain.OrderDomain;

import app.data.order.OrderPushEntity;
import logging.Logger2;
import util.CollectionUtils;

public abstract class OrderPushListener<T extends OrderPushEntity> extends BaseMessageListener<T> {

    public abstract void handleOrderPush(T message);

    @Override
    public void handleMessage(T message) {
        Logger2.getLogger("端内Push").info("订单相关");
        MerchantRepo repo = RepoFactory.getRepo(MerchantRepo.class);
        Shop shop = repo.getCurrentShop();
        if (shop == null) {
            return;
        }

        if (shop.getShopId() == null) {
            return;
        }
        // With filtering on, the push must be for the current shop and also be in the shop list,
        // or the list must be empty. With it off, any one of these is enough: being in the list,
        // an empty list, or matching the current shop. Example: list [A, B] with current shop A. A
        // push for B passes only when filtering is off.
        if (needShopFilter()) {
            if (!((CollectionUtils.isEmpty(repo.getShopIds()) || repo.getShopIds().contains(message.shopId))
                    && shop.getShopId().equals(message.shopId))) {
                return;
            }

        } else {
            if (!((CollectionUtils.isEmpty(repo.getShopIds()) || repo.getShopIds().contains(message.shopId))
                    || shop.getShopId().equals(message.shopId))) {
                return;
            }
        }

        // The reset runs before handleOrderPush, so each subclass handler runs after it.
        OrderDomain.resetOrderState();

        handleOrderPush(message);
    }
}
