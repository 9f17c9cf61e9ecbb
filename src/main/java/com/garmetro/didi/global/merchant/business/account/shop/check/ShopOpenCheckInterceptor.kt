/*
 * A router interceptor on the shop open check route that may open the manager entrance page
 * instead. ChannelSwitch.selectReturnByChannel99 picks which of the two rules applies, and a true
 * result reports that the entrance page was opened.
 */
package com.garmetro.didi.global.merchant.business.account.shop.check

import com.didi.global.merchant.foundation.utility.utils.AppUtils
import com.didi.global.merchant.foundation.utility.utils.ChannelSwitch
import com.didi.soda.router.Request
import com.didi.soda.router.Router2
import com.didi.soda.router.RouterChain
import com.didi.soda.router.RouterInterceptor
import app.repo.RepoProvider

class ShopOpenCheckInterceptor : RouterInterceptor {
    override fun intercept(request: Request?, response: RouterChain?): Boolean {
        return ChannelSwitch.selectReturnByChannel99(
            { openManagerEntranceIfNeeded() },
            { openEntranceIfUnauthorized() }
        )
    }

    private fun openEntranceIfUnauthorized(): Boolean {
        // Roles 1 and 2 on a supported layout pass through with false; every other case opens the
        // entrance page, including a null shop.
        if((RepoProvider.getMerchantRepo().currentShop?.role == 2) || (RepoProvider.getMerchantRepo().currentShop?.role == 1)) {
            if(AppUtils.isSupported()) { return false }
        }
        Router2.getInstance()
            .path("/managerOpenCheckEntrance")
            .open()
        return true
    }

    companion object {
        private fun openManagerEntranceIfNeeded(): Boolean {
            val openCheck = RepoProvider.getMerchantRepo().currentOpenCheck
            val merchant = RepoProvider.getMerchantRepo().currentShop
            // Example: with toWebManager true, the country code "cr" still passes through because
            // ignoreCase is set. A null shop makes equals false, so the redirect happens.
            if (openCheck != null && openCheck.toWebManager && !merchant?.countryCode.equals("CR", ignoreCase = true)) {
                Router2.getInstance()
                    .path("/managerOpenCheckEntrance")
                    .open()
                return true
            }
            return false
        }
    }
}
