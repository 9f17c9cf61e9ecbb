/*
 * Registers the order history page at route "/orderHistory" and supplies OrderHistoryAppPage as
 * the app delegate and OrderHistoryPadPage as the pad delegate. The BiClientPageDispatcher base
 * class decides which one is used.
 */
package com.garmetro.didi.global.merchant.business.order.ui.history

import com.didi.app.nova.skeleton.Page
import com.didi.app.nova.skeleton.internal.page.BiClientPageDispatcher
import com.garmetro.didi.global.merchant.business.order.ui.history.app.OrderHistoryAppPage
import com.garmetro.didi.global.merchant.business.order.ui.history.pad.OrderHistoryPadPage
import route.PageRoute

@PageRoute("/orderHistory")
class KOrderHistoryPageDispatcher : BiClientPageDispatcher() {
    override fun createAppDelegate(): Page = OrderHistoryAppPage()

    override fun createPadDelegate(): Page = OrderHistoryPadPage()
}
