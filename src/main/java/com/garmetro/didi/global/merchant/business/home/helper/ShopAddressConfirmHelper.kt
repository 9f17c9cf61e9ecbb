/*
 * Shows the shop address confirmation floating at most once per process. The first call shows it
 * with the given mall list and sets shown, and later calls return at once.
 */
package com.garmetro.didi.global.merchant.business.home.helper

import com.didi.app.nova.skeleton.ScopeContext
import com.garmetro.didi.global.merchant.business.home.floating.shopAddress.ShopAddressConfirmFloating
import merchant.shop.address.MallInfo

object ShopAddressConfirmHelper {
    var shown: Boolean = false

    /**
     * 门店多商圈显示入口
     * @param proMallList     商圈列表
     */
    fun showShopAddressConfirm(proMallList: List<MallInfo>?, scopeContext: ScopeContext) {
        if (shown) {
            return
        }
        ShopAddressConfirmFloating(proMallList).show(scopeContext)
        shown = true
    }
}
