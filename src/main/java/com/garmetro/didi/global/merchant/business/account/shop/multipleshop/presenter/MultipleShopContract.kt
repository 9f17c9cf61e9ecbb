/*
 * Defines the MVP contract for the multiple-shop selection page. The View is a list page over
 * MultipleShopEntity driven by the Presenter, and the Presenter is a host-page presenter typed to
 * that View. Loading, select-all, per-item selection, submission and show/hide requests go to the
 * presenter. It answers through the View's show, notify, dialog and finish callbacks.
 */
package com.garmetro.didi.global.merchant.business.account.shop.multipleshop.presenter

import multipleshop.MultipleShopEntity
import com.didi.global.merchant.foundation.skeleton.mvp.BaseListPage
import com.didi.global.merchant.foundation.skeleton.mvp.HostPagePresenter

/**
 * 多门店选择
 */
interface MultipleShopContract {

    abstract class Presenter : HostPagePresenter<View>() {
        abstract fun initData()

        abstract fun setIsAllSelected(isSelected: Boolean)
        abstract fun setIsItemSelected(data: MultipleShopEntity)
        abstract fun submitStore()
        abstract fun onlineShops(isChecked: Boolean)
        abstract fun handleStoreShowStatus(isShow: Boolean)
    }

    abstract class View : BaseListPage<MultipleShopEntity, Presenter>() {
        abstract fun showHeaderData(data: MultipleShopEntity)
        abstract fun showData(data: List<MultipleShopEntity>)

        abstract fun showEmpty()
        abstract fun showError(code: Int, message: String?)

        abstract fun setIsAllSelected(isAllSelected: Boolean)
        abstract fun notifyListView()
        abstract fun notifyItemChanged(data: MultipleShopEntity)
        abstract fun showOnlineShopDialog()

        abstract fun finish()
    }
}
