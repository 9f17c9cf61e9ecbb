/*
 * Registers the /orderDetail route behind OrderDetailInterceptor, and lets BiClientPageDispatcher
 * choose a page delegate: OrderDetailPageApp on the app client and OrderHistoryDetailPagePad on
 * the pad client.
 */
package com.garmetro.didi.global.merchant.business.order.ui.detail

import com.didi.app.nova.skeleton.Page
import com.didi.app.nova.skeleton.internal.page.BiClientPageDispatcher
import com.garmetro.didi.global.merchant.business.order.ui.detail.app.OrderDetailPageApp
import com.garmetro.didi.global.merchant.business.order.ui.detail.pad.OrderHistoryDetailPagePad
import router.PageRoute

/**
 * 订单详情
 */
@PageRoute(interceptors = [OrderDetailInterceptor::class], value = ["/orderDetail"])
class OrderDetailDispatcher : BiClientPageDispatcher() {

    override fun createAppDelegate(): Page = OrderDetailPageApp()

    override fun createPadDelegate(): Page = OrderHistoryDetailPagePad()
}
