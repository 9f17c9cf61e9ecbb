/*
 * Searches candidate replacement items for one order line and reports the merchant's choice.
 * searchItems sends the query, the order id and the original item's id to OrderDomain, then passes
 * the results or the error to the view. selectItem stores the chosen entity on the shared model,
 * posts the model on RxBus and closes the page.
 */
package com.garmetro.didi.global.merchant.business.order.ui.detail.base.replaceitem.select

import com.didi.global.merchant.foundation.ability.net.BaseRpcCallback
import com.didi.global.merchant.foundation.ability.net.MRpcException
import com.didi.global.merchant.foundation.skeleton.mvp.HostPagePresenter
import com.garmetro.didi.global.merchant.business.order.domain.OrderDomain
import com.garmetro.didi.global.merchant.business.order.entity.ReplaceItemEntity
import com.garmetro.didi.global.merchant.business.order.entity.ReplaceItemListEntity
import com.garmetro.didi.global.merchant.business.order.ui.detail.base.content.model.ReplaceItemModel

import app.order.replace.ReplaceItemViewModel
import app.rx.RxBus

class SelectReplaceItemListPresenter(
    val orderId: String?,
    val itemModel: ReplaceItemModel?,
) : HostPagePresenter<SelectReplaceItemListView>() {

    /**
     * The view sends only trimmed, non-blank text; orderId and the original item id may still be
     * null if the page arguments lacked them.
     */
    fun searchItems(queryWords: String?) {
        OrderDomain.getOrderLineInfo(
            scopeContext,
            orderId,
            queryWords,
            itemModel?.originalItem?.itemId,
            object : BaseRpcCallback<ReplaceItemListEntity>() {

                override fun onRpcFailure(ex: MRpcException) {
                    super.onRpcFailure(ex)
                    // The reply can arrive after the page is gone, so both callbacks return early
                    // once the presenter is destroyed.
                    if (isDestroyed) return
                    logicView?.showRefreshError(ex.code, ex.message)
                }

                override fun onRpcSuccess(data: ReplaceItemListEntity?) {
                    if (isDestroyed) return
                    // A null response shows an empty list rather than leaving the old rows.
                    logicView.showItems(data?.itemList ?: emptyList())
                }
            }
        )
    }

    fun selectItem(entity: ReplaceItemEntity?) {
        // This changes the same model instance the page received; if it is null, nothing is
        // stored, but a ReplaceItemViewModel wrapping null is still posted.
        itemModel?.replaceEntity = entity
        RxBus.post(ReplaceItemViewModel(itemModel))
        logicView?.finish()
    }
}
