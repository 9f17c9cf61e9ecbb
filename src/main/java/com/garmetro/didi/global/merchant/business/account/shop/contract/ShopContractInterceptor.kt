/*
 * Reads a ShopContractEntity from the request bundle under need_confirm_shop_contract_info.
 * intercept returns true when the request, the bundle, the entity or its info is null, and returns
 * false only when info is present.
 */
package com.garmetro.didi.global.merchant.business.account.shop.contract

import com.didi.soda.router.Request
import com.didi.soda.router.RouterChain
import com.didi.soda.router.RouterInterceptor
import com.garmetro.didi.global.merchant.business.account.shop.contract.model.ShopContractEntity

class ShopContractInterceptor : RouterInterceptor {
    override fun intercept(request: Request?, chain: RouterChain?): Boolean {
        val needNotifyContract = request?.getBundle()
                ?.getParcelable<ShopContractEntity>("need_confirm_shop_contract_info")

        // 不需要弹窗通知协议
        return needNotifyContract?.info == null
    }
}
