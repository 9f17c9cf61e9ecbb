package com.garmetro.didi.global.merchant.business.order.dialog.aftersale.kt

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.helper.MerchantHelper
import app.order.keys.OrderKey
import com.didi.global.merchant.foundation.widget.loading.MerchantLoading
import com.didi.rfusion.widget.button.ActionButton
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.order.dialog.aftersale.kt.binder.ItemRefundFeeBinder
import com.garmetro.didi.global.merchant.business.order.dialog.aftersale.kt.binder.ItemRefundOperationBinder
import com.garmetro.didi.global.merchant.business.order.dialog.aftersale.kt.binder.ItemRefundReasonBinder
import com.garmetro.didi.global.merchant.business.order.entity.MissWrongRuleInfoEntity
import com.garmetro.didi.global.merchant.business.order.model.RefundReason
import com.garmetro.didi.global.merchant.business.order.ui.detail.base.content.item.OrderDeliveryItem2
import com.garmetro.didi.global.merchant.business.order.ui.detail.base.content.item.OrderDividerItem2
import com.garmetro.didi.global.merchant.business.order.ui.detail.base.content.item.OrderExpandItem2
import com.garmetro.didi.global.merchant.business.order.ui.detail.base.content.item.OrderMenuItem2
import com.garmetro.didi.global.merchant.business.order.ui.detail.base.content.item.OrderRefundOperationBinder
import com.garmetro.didi.global.merchant.business.order.ui.detail.base.content.item.OrderSealedStatusBinder
import com.garmetro.didi.global.merchant.business.order.ui.detail.base.content.item.OrderUserItem
import com.garmetro.didi.global.merchant.common.widget.BottomActionView
import com.garmetro.didi.global.merchant.common.widget.title.MerchantTextAttr

/**
 * After-sale request page: the order's parties, the requested dishes and refund, and the agree or
 * refuse choice with its reason; submit stays disabled until the presenter allows it.
 */
class OrderAfterSaleView2(private val page: OrderAfterSalePage) : OrderAfterSaleContract2.View() {

    private lateinit var bavAction: BottomActionView
    private lateinit var rbSubmit: ActionButton

    override fun inflateLayout(inflater: LayoutInflater, container: ViewGroup): View {
        val rootView = inflater.inflate(R.layout.merchant_page_customer_refund, container, false)
        bavAction = rootView.findViewById(R.id.merchant_custom_bav_action)
        rbSubmit = bavAction.createActionButton(BottomActionView.ACTION_TYPE_MAIN)
        rbSubmit.isEnabled = false
        rbSubmit.text = getString(com.didi.global.merchant.R.string.merchant_common_submit)
        rbSubmit.setOnClickListener { presenter.submit() }
        return rootView
    }

    override fun initBinders() {
        registerBinder(OrderUserItem(floatingController, scopeContext, 4))
        registerBinder(OrderDeliveryItem2(scopeContext, floatingController))
        registerBinder(OrderExpandItem2())
        registerBinder(OrderMenuItem2())
        registerBinder(OrderDividerItem2())
        registerBinder(OrderSealedStatusBinder())
        registerBinder(ItemRefundFeeBinder())
        registerBinder(ItemRefundReasonBinder(scopeContext))
        registerBinder(ItemRefundOperationBinder(presenter))
        registerBinder(OrderRefundOperationBinder(floatingController, page, operationChangeListener))
    }

    private val operationChangeListener = object : OrderRefundOperationBinder.OnOperationChangeListener {
        override fun onOperationChange(isAgree: Boolean) {
            if (isAgree) presenter.selectAgree() else presenter.selectRefuse()
        }

        override fun onReasonChange(reason: RefundReason) {
            presenter.setRefuseReason(reason)
        }

        override fun onReasonDescChange(text: CharSequence) {
            presenter.updateRefundReason(text.toString())
        }
    }

    override fun setTitleBarRight(missWrongRuleInfo: MissWrongRuleInfoEntity) {
        merchantTitleBar.addRightItem(MerchantTextAttr.Builder(missWrongRuleInfo.title)
            .click { MerchantHelper.openPage(context, missWrongRuleInfo.url) }
            .build(), 0)
    }

    override fun showData(list: List<OrderKey>?) {
        mListView.setAllData(list)
    }

    override fun showLoading() {
        MerchantLoading.showDefault()
    }

    override fun hideLoading() {
        MerchantLoading.hide()
    }

    override fun showSubmitEnable(enable: Boolean) {
        rbSubmit.isEnabled = enable
    }

    override fun close() {
        scopeContext.navigator.finish()
    }

    override fun onPageRetry() {
        presenter.loadData()
    }

    override fun onRefresh() {}

    override fun onLoadMore(lastData: OrderKey?) {}
}
