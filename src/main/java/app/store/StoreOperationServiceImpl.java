package app.store;

import com.didi.global.merchant.foundation.utility.utils.StringUtils;
import com.garmetro.didi.global.merchant.business.account.shop.common.model.ShopSettingInfoEntity;
import com.garmetro.didi.global.merchant.business.operation.domain.ShopOperationDomain;

import java.util.List;

import app.json2.JsonParser2;
import app.repo.RepoProvider;
import reddot.RedDotManager;

/**
 * Answers Flutter's store operation calls: the shop settings Flutter loaded become the native
 * cache that the store pages observe.
 */
public class StoreOperationServiceImpl implements StoreOperations {

    @Override
    public List<String> getRedDotModules() {
        return RedDotManager.INSTANCE.getRedDotIds();
    }

    @Override
    public boolean isNewBizTimeModule() {
        return ShopOperationDomain.isFeatureEnabled();
    }

    @Override
    public void refreshRedDot() {
        RedDotManager.INSTANCE.refreshRedDot(null);
    }

    @Override
    public void syncData(String data) {
        if (StringUtils.isEmpty(data)) {
            return;
        }
        ShopSettingInfoEntity settingInfo = JsonParser2.fromJson(data, ShopSettingInfoEntity.class);
        if (settingInfo != null) {
            RepoProvider.getShopOperationRepo().getShopSettingInfo().onNext(settingInfo);
        }
    }
}
