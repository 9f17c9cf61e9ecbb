/*
 * Hosts the replace-item list page reached by the "/replaceItem" route. It reads a
 * ReplaceItemListModel parcel from its args and hands the order id, items and exchange threshold
 * to a new ReplaceItemListPresenter. Each field is lazy, so the args bundle is only read on first
 * access, which happens in createP. While the page exists, it listens on RxBus for
 * ReplaceItemViewModel events and passes each chosen item to the presenter's applyReplaceItem.
 */
package com.garmetro.didi.global.merchant.business.order.ui.detail.base.replaceitem

import android.view.View
import com.didi.global.merchant.foundation.skeleton.page.BaseMvpPage
import com.garmetro.didi.global.merchant.business.order.entity.ExchangeThresholdEntity
import com.garmetro.didi.global.merchant.business.order.ui.detail.base.content.model.ReplaceItemListModel
import com.garmetro.didi.global.merchant.business.order.ui.detail.base.content.model.ReplaceItemModel
import app.order.replace.ReplaceItemViewModel
import route.PageRoute
import app.rx.RxBus
import app.rx.SchedulerTransformers

/**
 * 订单菜品换物 - 菜品换物列表页面
 */
@PageRoute("/replaceItem")
class ReplaceItemListPage : BaseMvpPage<ReplaceItemListView, ReplaceItemListPresenter>() {

    companion object {
        /**
         * The caller puts the parcelable model into the page args under this key.
         */
        const val ARG_REPLACE_DATA = "arg_replace_data"

        private fun loadModel(page: ReplaceItemListPage): ReplaceItemListModel? {
            return page.args?.getParcelable(ARG_REPLACE_DATA)
        }

        private fun loadOrderId(page: ReplaceItemListPage): String? {
            return page.model?.orderId
        }

        /**
         * A missing args bundle or model gives an empty list rather than null, so the presenter
         * always receives a list.
         */
        private fun loadItems(page: ReplaceItemListPage): List<ReplaceItemModel> {
            return page.model?.replaceItemList ?: listOf()
        }

        private fun loadExchangeThreshold(page: ReplaceItemListPage): ExchangeThresholdEntity? {
            return page.model?.exchangeThreshold
        }

        private fun forwardSelectedItem(page: ReplaceItemListPage, event: ReplaceItemViewModel) {
            page.presenter.applyReplaceItem(event.item)
        }
    }

    private val model by lazy { loadModel(this@ReplaceItemListPage) }
    private val orderId by lazy { loadOrderId(this@ReplaceItemListPage) }
    private val items by lazy { loadItems(this@ReplaceItemListPage) }
    private val exchangeThreshold by lazy { loadExchangeThreshold(this@ReplaceItemListPage) }

    override fun needMerchantTitleBar(): Boolean {
        return false
    }

    override fun onCreate(root: View) {
        super.onCreate(root)

        // needMerchantTitleBar already returns false, and the bar is also hidden here.
        merchantTitleBar.hide()

        // The transformer delivers events on the main thread, and the subscription is kept among
        // the page's disposables through addDisposable.
        addDisposable(RxBus.observeEvents(ReplaceItemViewModel::class.java)
                .compose(SchedulerTransformers.mainFlowableTransformer())
                .subscribe { event ->
                    ReplaceItemListPage.forwardSelectedItem(this, event)
                }
        )
    }

    /**
     * Reading orderId here triggers loadModel, so the args must be set before the presenter is
     * created.
     */
    override fun createP(): ReplaceItemListPresenter {
        return ReplaceItemListPresenter(orderId, items, exchangeThreshold)
    }

    override fun createV(root: View?): ReplaceItemListView {
        return ReplaceItemListView()
    }
}
