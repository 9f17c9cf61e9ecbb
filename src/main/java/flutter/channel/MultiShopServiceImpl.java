package flutter.channel;

import java.util.List;

import app.repo.RepoProvider;

/**
 * The shops of the multi-shop operation are the ids the merchant last saved on the multi-shop page.
 */
public class MultiShopServiceImpl implements ShopIdHandler {

    @Override
    public Boolean containsShopId(String shopId) {
        List<String> shopIds = RepoProvider.getMerchantRepo().getShopIds();
        return shopIds != null && shopIds.contains(shopId);
    }
}
