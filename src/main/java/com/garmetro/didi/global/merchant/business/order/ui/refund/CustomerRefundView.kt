/*
 * Shows the refund page as a list of rows plus a bottom bar with one submit button. initBinders
 * registers a binder for each kind of row: user info, fold header, dishes, price, divider, cancel
 * reason and the operation row. The submit button starts disabled and changes only through
 * setEnableSubmit; each tap calls presenter.submit. The operation binder's listener passes the
 * agree or refuse choice and the refuse reason back to the presenter, which answers through
 * showData, updateData, the loading calls and close.
 */
package com.garmetro.didi.global.merchant.business.order.ui.refund

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.order.keys.OrderKey
import com.didi.app.nova.support.util.ViewUtils
import com.didi.global.merchant.foundation.utility.utils.AppUtils
import com.didi.global.merchant.foundation.widget.loading.MerchantLoading
import com.didi.rfusion.widget.button.ActionButton
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.order.model.RefundReason
import com.garmetro.didi.global.merchant.business.order.ui.detail.base.content.item.OrderDividerItem2
import com.garmetro.didi.global.merchant.business.order.ui.detail.base.content.item.OrderExpandItem2
import com.garmetro.didi.global.merchant.business.order.ui.detail.base.content.item.OrderMenuItem2
import com.garmetro.didi.global.merchant.business.order.ui.detail.base.content.item.OrderPriceBinder
import com.garmetro.didi.global.merchant.business.order.ui.detail.base.content.item.OrderRefundOperationBinder
import com.garmetro.didi.global.merchant.business.order.ui.detail.base.content.item.OrderRefundReasonBinder
import com.garmetro.didi.global.merchant.business.order.ui.detail.base.content.item.OrderUserItem
import com.garmetro.didi.global.merchant.common.widget.BottomActionView
import com.garmetro.didi.global.merchant.common.widget.title.MerchantTextAttr

class CustomerRefundView : CustomerRefundContract.View() {

    private lateinit var bavAction: BottomActionView
    private lateinit var rbSubmit: ActionButton

    override fun inflateLayout(inflater: LayoutInflater, container: ViewGroup): View {
        // The bottom bar is set up before the root view is returned. rbSubmit is lateinit, so
        // setEnableSubmit would throw if it ran before this.
        val rootView = inflater.inflate(R.layout.merchant_page_customer_refund, container, false)
        initBottomBar(rootView)
        return rootView
    }

    private fun initBottomBar(rootView: View) {
        bavAction = rootView
            .findViewById(R.id.merchant_custom_bav_action)

        rbSubmit = bavAction.createActionButton(1)
        // Stays disabled until the presenter's operationSelected setter reports a choice.
        rbSubmit.isEnabled = false
        rbSubmit.text = getString(com.didi.global.merchant.R.string.merchant_common_submit)
        rbSubmit.setOnClickListener { presenter.submit() }
    }

    override fun initBinders() {
        // 用户信息
        registerBinder(OrderUserItem(floatingController, scopeContext, 4))
        // 折叠部分
        registerBinder(OrderExpandItem2())
        // 菜品
        registerBinder(OrderMenuItem2())
        // 费用
        registerBinder(OrderPriceBinder())
        // 分割线
        registerBinder(OrderDividerItem2())
        // 取消原因
        registerBinder(OrderRefundReasonBinder(scopeContext))
        // 操作和理由
        registerBinder(OrderRefundOperationBinder(floatingController, null, operationChangeListener))
    }

    /**
     * Setting operationSelected runs the presenter's setter, which refreshes the submit button.
     * Reason changes are stored for submit. Free-text descriptions are ignored and never reach the
     * presenter.
     */
    private val operationChangeListener: OrderRefundOperationBinder.OnOperationChangeListener = object : OrderRefundOperationBinder.OnOperationChangeListener {
        override fun onOperationChange(isAgree: Boolean) {
            presenter.operationSelected = isAgree
        }

        override fun onReasonChange(reason: RefundReason) {
            presenter.setSelectedRefuseReason(reason)
        }

        override fun onReasonDescChange(text: CharSequence) {}
    }

    override fun initMerchantTitleBar() {
        // In the test environment the title is plain text; otherwise it is built as styled bold
        // text with a set size and colour.
        if (AppUtils.isTestEnvironment()) {
            getMerchantTitleBar().setTitle(
                getString(R.string.merchant_process))
                .show()
        } else {
            getMerchantTitleBar().setTitle(MerchantTextAttr.Builder(getString(R.string.merchant_process))
                .type(3)
                .size(com.didi.global.merchant.R.dimen.merchant_font_pad_28_app_40_px)
                .color(ViewUtils.getColor(context, com.didi.global.merchant.R.color.merchant_color_000000))
                .type(Typeface.DEFAULT_BOLD).build().text)
                .show()
        }
    }

    override fun showData(list: List<OrderKey>?) {
        // Replaces the whole list with the rows the presenter chose, either folded or full.
        mListView.setAllData(list)
    }

    override fun showLoading() {
        MerchantLoading.showDefault()
    }

    override fun hideLoading() {
        MerchantLoading.hide()
    }

    override fun setEnableSubmit(isEnable: Boolean) {
        rbSubmit.isEnabled = isEnable
    }

    override fun updateData(orderModel: OrderKey) {
        // Redraws one row in place; the presenter uses this to show the emphasized refuse-reason
        // row.
        mListView.updateData(orderModel)
    }

    override fun close() {
        // Leaves the page after a successful submit.
        scopeContext.navigator.finish()
    }

    /**
     * Runs when the user retries after the page error that loadData shows on failure.
     */
    override fun onPageRetry() {
        presenter.loadData()
    }

    /**
     * Refresh and load-more do nothing; the page shows one fixed list built from a single request.
     */
    override fun onRefresh() {}
    override fun onLoadMore(lastData: OrderKey?) {}

}
