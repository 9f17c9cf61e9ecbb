/*
 * Keeps the in-memory list of replace-item rows for one order. The user can pick, count or reset a
 * replacement for each row, and all rows are submitted together. Incoming models are matched to
 * rows by originalItem.itemId and the rows are changed in place; after each change the view is
 * redrawn or its submit button is enabled. submitReplace turns every row into ReplaceItemParam
 * lists keyed by mduId and sends them as JSON. On a success flag it clears the order cache,
 * refreshes the order data and leaves the page. Chosen replacements come back through
 * applyReplaceItem, which the hosting page calls.
 */
package com.garmetro.didi.global.merchant.business.order.ui.detail.base.replaceitem

import android.os.Bundle
import android.view.View
import com.didi.global.merchant.foundation.ability.net.GsonUtil
import com.didi.global.merchant.foundation.ability.net.MRpcException
import com.didi.global.merchant.foundation.ability.net.BaseRpcCallback
import com.didi.global.merchant.foundation.skeleton.mvp.HostPagePresenter
import com.didi.global.merchant.foundation.utility.utils.AppUtils
import com.didi.global.merchant.foundation.widget.loading.MerchantLoading
import com.didi.go_design.widget.dialog.GODialog
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.order.cache.OrderCacheManager
import com.garmetro.didi.global.merchant.business.order.domain.OrderDomain
import com.garmetro.didi.global.merchant.business.order.entity.ExchangeThresholdEntity
import com.garmetro.didi.global.merchant.business.order.entity.SuccessEntity
import com.garmetro.didi.global.merchant.business.order.manager.OrderDataManager
import com.garmetro.didi.global.merchant.business.order.ui.detail.base.content.model.ReplaceItemModel
import com.garmetro.didi.global.merchant.business.order.ui.detail.base.content.model.ReplaceItemParam
import com.garmetro.didi.global.merchant.business.order.ui.detail.base.replaceitem.select.SelectReplaceItemListPage
import app.ui.attr.TextAttr2
import com.didi.soda.router.Router2

/**
 * 订单菜品换物 - 菜品换物列表页
 */
class ReplaceItemListPresenter(private val orderId: String?, var itemList: List<ReplaceItemModel>,
                               val exchangeThreshold: ExchangeThresholdEntity?) : HostPagePresenter<ReplaceItemListView>() {

    override fun onCreate() {
        super.onCreate()

        logicView.showItems(itemList)
    }

    /**
     * Confirm resets the row's replacement; cancel has no click handler of its own.
     */
    fun showResetDialog(model: ReplaceItemModel?) {
        GODialog.Builder(context)
            .setContent(context.getString(
                R.string.FoodB_items_joxF_XWBr
            ))
            .setMainButton(TextAttr2(
                text = context.getString(
                    R.string.merchant_common_confirm
                ),
                onClick = View.OnClickListener { resetReplaceItems(model) }
            ))
            .setSubButton(TextAttr2(
                text = context.getString(
                    R.string.merchant_common_cancel
                )
            ))
            .build()
            .show()
    }

    private fun resetReplaceItems(model: ReplaceItemModel?) {
        // Rows are compared by itemId with ==, so a null model or a null id matches every row
        // whose original itemId is also null.
        itemList.forEach { m ->
            if (m.originalItem?.itemId == model?.originalItem?.itemId) {
                m.replaceEntity = null
                m.replaceCount = null
            }
        }

        // The rows are the same mutated list instance, so an empty list is shown first and then
        // the list again.
        logicView.showItems(emptyList())
        logicView.showItems(itemList)
        logicView.setSubmitEnabled(true)
    }

    /**
     * This only stores the count and enables submit; unlike the other edits, it does not redraw
     * the list.
     */
    fun updateReplaceCount(model: ReplaceItemModel?, curValue: Int) {
        itemList.forEach { m ->
            if (m.originalItem?.itemId == model?.originalItem?.itemId) {
                m.replaceCount = curValue
            }
        }

        logicView.setSubmitEnabled(true)
    }

    fun submitReplace() {
        MerchantLoading.showDefault()

        // Keys are the original mduIds. Rows that share an mduId overwrite each other, so the last
        // one is kept, and a null mduId is stored as a null key.
        val params: MutableMap<String?, MutableList<ReplaceItemParam>> = mutableMapOf()

        itemList.forEach { item ->
            val param = ReplaceItemParam.createFromReplaceItemModel(item)
            params[item.originalItem?.mduId] = param
        }

        // The loading indicator is hidden in both the failure and the success callback, and before
        // the destroyed check, so neither outcome leaves it showing.
        OrderDomain.getOrderRiderInfo(scopeContext, orderId, GsonUtil.toJson(params),
            object : BaseRpcCallback<SuccessEntity?>() {
                override fun onRpcFailure(ex: MRpcException?) {
                    super.onRpcFailure(ex)
                    MerchantLoading.hide()
                }

                override fun onRpcSuccess(data: SuccessEntity?) {
                    MerchantLoading.hide()
                    if (isDestroyed) {
                        return
                    }

                    // A null body or a false flag counts as not successful and leaves the page
                    // open with nothing shown.
                    val success = data?.success ?: false

                    if (success) {
                        clearOrderCache()
                        logicView?.tryExit()
                    }
                }
            })
    }

    fun applyReplaceItem(model: ReplaceItemModel?) {
        itemList.forEach {m ->
            if (m.originalItem?.itemId == model?.originalItem?.itemId) {
                m.replaceEntity = model?.replaceEntity
                // The replacement count starts at the original item's count. For example, an
                // original count of 3 gives replaceCount 3, and updateReplaceCount can change it
                // afterwards.
                m.replaceCount = model?.originalItem?.count
            }
        }

        logicView.showItems(emptyList())
        logicView.showItems(itemList)
        logicView.setSubmitEnabled(true)
    }

    fun openSelectPage(model: ReplaceItemModel?) {
        // Both paths pass the same two keys, the order id and the row model, to the select page.
        // In the test environment the page is pushed on this scope's navigator; otherwise it is
        // opened by route.
        if (AppUtils.isTestEnvironment()) {
            val page = SelectReplaceItemListPage()
            val bundle = Bundle()
            bundle.putString("arg_order_id", orderId)
            bundle.putParcelable("arg_item_data", model)
            page.args = bundle
            scopeContext.navigator.push(page)
        } else {
            Router2.getInstance()
                .path("/replaceItemSelect")
                .putString("arg_order_id", orderId)
                .putParcelable("arg_item_data", model)
                .open()
        }
    }

    /**
     * 清除订单缓存
     */
    private fun clearOrderCache() {
        // Deletes the cached detail for this order, then requests a refresh of all order data for
        // it.
        OrderCacheManager.getInstance().deleteOrderDetail(orderId)
        OrderDataManager.getInstance().refreshAll(orderId)
    }

}
