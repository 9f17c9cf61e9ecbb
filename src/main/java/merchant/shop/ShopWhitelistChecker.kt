/*
 * Grants a shop permission only when auto print is ready and the shop's ID appears among the
 * merchant repository's shop IDs.
 */
package merchant.shop

import checker.WhitelistChecker
import com.garmetro.didi.global.merchant.business.settings.domain.SettingsDomain
import app.repo.RepoProvider

class ShopWhitelistChecker : WhitelistChecker {

    /**
     * 判断门店ID是否有权限
     */
    override fun isShopWhitelisted(shopId: String?): Boolean {
        // Short-circuits: the repository is not queried while auto print is not ready.
        return SettingsDomain.isAutoPrintReady() && RepoProvider.getMerchantRepo().getShopIds().contains(shopId)
    }

}
