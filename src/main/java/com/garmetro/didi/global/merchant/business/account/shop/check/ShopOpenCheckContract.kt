/*
 * The MVP contract for the shop open check page: a presenter drives a View that renders check
 * items and a title, and the presenter can be asked to refresh the check info.
 */
package com.garmetro.didi.global.merchant.business.account.shop.check

import com.didi.global.merchant.foundation.skeleton.mvp.HostPagePresenter
import com.didi.global.merchant.foundation.skeleton.mvp.MerchantPage
import shopcheck.CheckItem

interface ShopOpenCheckContract {
    abstract class View : MerchantPage<Presenter>() {
        abstract fun showData(checkItems: List<CheckItem>)
        abstract fun showTitle(title: String)
    }

    abstract class Presenter : HostPagePresenter<View>() {
        abstract fun refreshCheckInfo()
    }
}
