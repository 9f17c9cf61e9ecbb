/*
 * Wraps MoreOrderActionPage in a floating sheet and passes it the optional handler, the action
 * list and the order model unchanged. onCreate sets the root page first, then a height mode, then
 * a fixed content height.
 */
package com.garmetro.didi.global.merchant.business.order.ui.action

import android.annotation.SuppressLint
import android.view.View
import com.didi.global.merchant.foundation.utility.utils.ChannelSwitch
import com.didi.go_design.R
import com.garmetro.didi.global.merchant.business.order.action.OrderActionHandler
import com.garmetro.didi.global.merchant.business.order.model.OrderActionItem
import com.garmetro.didi.global.merchant.business.order.model.OrderModel2
import com.garmetro.didi.global.merchant.common.widget.rfusion.MerchantFloating
import app.utils.ResourceHelper

@SuppressLint("MemberName")
class MoreOrderActionFloating(
        private val orderActionHandler: OrderActionHandler?,
        private val actions: List<OrderActionItem>,
        private val model: OrderModel2
) : MerchantFloating() {

    private fun notifyResult(code: Int) {
        setHeightMode(code)
    }

    override fun onCreate(view: View) {
        super.onCreate(view)

        // scopeContext is asserted non-null here, so onCreate throws if it is still null.
        setRootPage(MoreOrderActionPage(scopeContext!!, orderActionHandler, actions, model))
        // ChannelSwitch is given two alternatives: one sets height mode 2 through notifyResult,
        // the other sets height mode 1.
        ChannelSwitch.selectByAppFlag(null, { notifyResult(2) }, {
            notifyResult(1)
        })

        // The height is read from the go_design dimension go_dimen_256 and truncated to whole
        // pixels by toInt.
        val height = ResourceHelper.getDimensionSafe(baseContext, R.dimen.go_dimen_256)
        setContentHeight(height.toInt())
    }
}
