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
        // Returning true consumes the route and opens the manager entrance page instead. Returning
        // false lets the check page open.
        return ChannelSwitch.biLogicForBrand(
            { openManagerEntranceIfNeeded() },
            { openEntranceIfUnauthorized() }
        )
    }

    private fun openEntranceIfUnauthorized(): Boolean {
        // Roles 1 and 2 continue to the check page only when AppUtils.isSupported(). Everyone else
        // is redirected.
        if((RepoProvider.merchantRepo.currentShop?.role == 2) || (RepoProvider.merchantRepo.currentShop?.role == 1)) {
            if(AppUtils.isSupported()) { return false }
        }
        Router2.getInstance()
            .path("/managerOpenCheckEntrance")
            .open()
        return true
    }

    companion object {
        private fun openManagerEntranceIfNeeded(): Boolean {
            val openCheck = RepoProvider.merchantRepo.currentOpenCheck
            val merchant = RepoProvider.merchantRepo.currentShop
            // Redirects when the cached open-check data asks for the web manager and the country
            // code is not CR, compared case-insensitively. A null shop also redirects, because
            // null.equals("CR") is false.
            if (openCheck != null && openCheck.isToWebManager && !merchant?.countryCode.equals("CR", ignoreCase = true)) {
                Router2.getInstance()
                    .path("/managerOpenCheckEntrance")
                    .open()
                return true
            }
            return false
        }
    }
}
