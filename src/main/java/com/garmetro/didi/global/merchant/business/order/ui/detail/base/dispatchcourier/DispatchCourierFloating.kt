/*
 * Floating container that, when created, pushes the first dispatch courier page with this
 * container's args and search mode set to false. It then records a show event carrying the
 * reassign flag.
 */
package com.garmetro.didi.global.merchant.business.order.ui.detail.base.dispatchcourier

import android.view.View
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper
import com.garmetro.didi.global.merchant.common.widget.rfusion.MerchantGOFloating

class DispatchCourierFloating : MerchantGOFloating() {

    private val reassign: Boolean by lazy { readReassign() }

    companion object {
        const val ARG_SEARCH_MODE = "arg_search_mode"
        const val ARG_ORDER_ID = "arg_order_id"
        const val ARG_COURIER_DATA = "arg_courier_data"
        const val ARG_IS_REASSIGN = "arg_is_reassign"
    }

    private fun readReassign() = args?.getBoolean(ARG_IS_REASSIGN) ?: false

    override fun onCreate(view: View) {
        super.onCreate(view)
        pushPage(DispatchCourierFloatingPage().apply {
            // The pushed page takes this container's args, and search mode is then forced to false
            // so it opens in list mode.
            this.args = this@DispatchCourierFloating.args
            this.args?.putBoolean(ARG_SEARCH_MODE, false)
        })

        setType(1)

        MerchantTrackHelper.trackDispatchCourierShow(reassign)
    }
}
