/*
 * Opens the customer refund page for one order. show builds the page, puts the order id into its
 * arguments and pushes it onto the navigator. The page pairs CustomerRefundView with
 * CustomerRefundPresenter.
 */
package com.garmetro.didi.global.merchant.business.order.ui.refund

import android.os.Bundle
import android.view.View
import com.didi.app.nova.skeleton.ScopeContext
import com.didi.global.merchant.foundation.skeleton.page.BaseMvpPage
import route.PageRoute

@PageRoute("/processCustomerCancel")
class CustomerRefundPage private constructor() : BaseMvpPage<CustomerRefundContract.View, CustomerRefundContract.Presenter>() {

    override fun needMerchantTitleBar(): Boolean = true

    override fun createV(parent: View?): CustomerRefundContract.View {
        return CustomerRefundView()
    }

    override fun createP(): CustomerRefundContract.Presenter {
        return CustomerRefundPresenter()
    }

    companion object {
        fun show(scopeContext: ScopeContext, orderId: String) {
            val page = CustomerRefundPage()
            val bundle = Bundle()
            // The presenter reads the order id under this same key in onCreate. If the two keys
            // differ, orderId stays null and loadData returns without loading anything.
            bundle.putString("intent.id", orderId)
            page.setArgs(bundle)
            scopeContext.navigator.push(page)
        }
    }
}
