/*
 * Hosts the replacement-item picker as a routed page. The order id and the ReplaceItemModel are
 * read from the page arguments and handed to the presenter. The view is a new
 * SelectReplaceItemListView, and the shared merchant title bar is both disabled and hidden because
 * the view builds its own header.
 */
package com.garmetro.didi.global.merchant.business.order.ui.detail.base.replaceitem.select

import android.os.Bundle
import android.view.View

import com.didi.global.merchant.foundation.skeleton.page.BaseMvpPage
import com.garmetro.didi.global.merchant.business.order.ui.detail.base.content.model.ReplaceItemModel

import route.PageRoute

@PageRoute("/replaceItemSelect")
class SelectReplaceItemListPage :
    BaseMvpPage<SelectReplaceItemListView, SelectReplaceItemListPresenter>() {

    /**
     * Read on first use, which is createP; a missing argument bundle or key gives null, and the
     * presenter accepts that.
     */
    private val orderId by lazy { args?.getString(ARG_ORDER_ID) }
    private val itemModel by lazy { args?.getParcelable<ReplaceItemModel>(ARG_ITEM_DATA) }

    companion object {
        /**
         * Callers must put the order id and the parcelable ReplaceItemModel under these two keys.
         */
        const val ARG_ORDER_ID = "arg_order_id"
        const val ARG_ITEM_DATA = "arg_item_data"
    }

    override fun createP() = SelectReplaceItemListPresenter(orderId, itemModel)

    override fun needMerchantTitleBar(): Boolean = false

    override fun createV(view: View?) = SelectReplaceItemListView()

    override fun onCreate(view: View) {
        super.onCreate(view)
        merchantTitleBar.hide()
    }

}
