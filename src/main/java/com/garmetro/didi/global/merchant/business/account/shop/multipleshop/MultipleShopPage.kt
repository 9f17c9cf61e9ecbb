/*
 * Registers the multiple-shop page at its route and wires up its MVP pair. createP builds a
 * MultipleShopPresenter, and createV builds a MultipleShopView while ignoring its view argument.
 */
package com.garmetro.didi.global.merchant.business.account.shop.multipleshop

import android.view.View
import com.didi.global.merchant.foundation.skeleton.page.BaseMvpPage
import com.garmetro.didi.global.merchant.business.account.shop.multipleshop.presenter.MultipleShopContract
import com.garmetro.didi.global.merchant.business.account.shop.multipleshop.presenter.MultipleShopPresenter
import com.garmetro.didi.global.merchant.business.account.shop.multipleshop.view.MultipleShopView
import route.PageRoute

/**
 * desc: 多门店页面
 * path: /storeMultiple
 */
@PageRoute("/storeMultiple")
class MultipleShopPage : BaseMvpPage<MultipleShopContract.View, MultipleShopContract.Presenter>() {

    override fun needMerchantTitleBar(): Boolean {
        return true
    }

    override fun createP(): MultipleShopPresenter {
        return MultipleShopPresenter()
    }

    override fun createV(view: View?): MultipleShopView {
        return MultipleShopView()
    }

    override fun onCreate(view: View) {
        super.onCreate(view)
        // This page returns true from needMerchantTitleBar. The title bar is made visible only
        // after super.onCreate returns.
        merchantTitleBar.show()
    }
}
