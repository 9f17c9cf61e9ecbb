/*
 * Page for an order's location track, built from OrderLocationView and OrderLocationPresenter.
 * launch is the entry point: it packs the order id, rider model, shop info model and rider type
 * into the page arguments and pushes the page. The presenter reads the order id back through
 * EXTRA_ORDER_ID.
 */
package com.garmetro.didi.global.merchant.business.order.ui.location

import android.os.Bundle
import com.didi.app.nova.skeleton.ScopeContext
import com.didi.global.merchant.foundation.skeleton.page.BaseMvpPage
import com.garmetro.didi.global.merchant.business.order.model.OrderRiderModel2
import com.garmetro.didi.global.merchant.business.order.model.OrderShopInfoModel2

/**
 * 订单物流轨迹
 */
class OrderLocationPage : BaseMvpPage<OrderLocationContract.View, OrderLocationContract.Presenter>() {
    /**
     * These keys tie launch to the code that reads the page arguments, so renaming one breaks that
     * read.
     */
    companion object {
        const val EXTRA_ORDER_ID = "extra_order_id"
        const val EXTRA_RIDER_MODEL = "extra_rider_model"
        const val EXTRA_SHOP_INFO_MODEL = "extra_shop_info_model"
        const val EXTRA_RIDER_TYPE = "extra_rider_type"

        fun launch(
                scopeContext: ScopeContext,
                orderId: String,
                riderModel: OrderRiderModel2,
                shopInfoModel: OrderShopInfoModel2,
                riderType: Int
        ) {
            val page = OrderLocationPage()
            val args = Bundle().apply {
                putString(EXTRA_ORDER_ID, orderId)
                putParcelable(EXTRA_RIDER_MODEL, riderModel)
                putParcelable(EXTRA_SHOP_INFO_MODEL, shopInfoModel)
                putInt(EXTRA_RIDER_TYPE, riderType)
            }
            // Arguments are attached before push, so they are already in place when the navigator
            // receives the page.
            page.setArgs(args)
            scopeContext.getPageNavigator().push(page)
        }
    }

    override fun createV(rootView: android.view.View?): OrderLocationContract.View {
        return OrderLocationView()
    }

    override fun createP(): OrderLocationContract.Presenter {
        return OrderLocationPresenter()
    }
}
