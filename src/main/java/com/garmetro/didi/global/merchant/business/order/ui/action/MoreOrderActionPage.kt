/*
 * Lists the given order actions as buttons in a floating page and runs the tapped one through an
 * OrderActionHandler. If no handler is passed in, onCreate builds one from a callback that only
 * logs, together with this page's dialog and floating controllers. Each tap is tracked, may close
 * the floating depending on the channel and action type, and then hands the action type and the
 * order model to the handler. The container and any handler built here are set in onCreate, so
 * taps rely on it having run.
 */
package com.garmetro.didi.global.merchant.business.order.ui.action

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.didi.app.nova.skeleton.ScopeContext
import com.didi.global.merchant.foundation.ability.net.MRpcException
import com.didi.global.merchant.foundation.utility.utils.AppUtils
import com.didi.global.merchant.foundation.utility.utils.ChannelSwitch
import com.didi.rfusion.widget.floating.RFFloatingIconAttr
import com.didi.rfusion.widget.floating.RFFloatingTextAttr
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.order.action.ActionCallback
import com.garmetro.didi.global.merchant.business.order.action.OrderActionHandler
import com.garmetro.didi.global.merchant.business.order.model.OrderActionItem
import com.garmetro.didi.global.merchant.business.order.model.OrderModel2
import com.garmetro.didi.global.merchant.common.page.BaseFloatingPage
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper
import logging.Logger2
import orderaction.OrderActionButton

@SuppressLint("ConstantName", "TypeName")
class MoreOrderActionPage(
        private var parentScopeContext: ScopeContext,
        private var orderActionHandler: OrderActionHandler?,
        private val actions: List<OrderActionItem>,
        private var model: OrderModel2
) : BaseFloatingPage() {

    companion object {
        const val TAG = "MoreOrderActionPage"
    }

    private val logger = Logger2.getLogger(TAG)

    private lateinit var mContainer: LinearLayout

    /**
     * This callback is used only by a handler created in onCreate; it only logs and neither closes
     * the page nor refreshes anything.
     */
    private val mActionCallback: ActionCallback = object : ActionCallback {
        override fun onActionCanceled(actionType: Int) {
            logger.info("onActionCanceled")
        }

        override fun onActionFailure(actionType: Int, ex: MRpcException) {
            logger.info("onActionFailure")
        }

        override fun onActionSuccess(actionType: Int) {
            logger.info("onActionSuccess")
        }
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(R.layout.merchant_page_more_order_action, container, false)
    }

    override fun onCreate(view: View) {
        super.onCreate(view)
        mContainer = findViewById(R.id.merchant_ll_container)

        // The action handler runs either in this page's own scope or in the parent's scope
        val scopeContext = if (AppUtils.isTestEnvironment()) {
            // In a test environment the page's own scope is used and asserted non-null; otherwise
            // the parent scope given to the constructor is used.
            this.scopeContext!!
        } else {
            parentScopeContext
        }

        // A handler passed in is kept as is, so it keeps whatever callback and contexts it was
        // built with.
        if (orderActionHandler == null) {
            orderActionHandler = OrderActionHandler(
                    mActionCallback,
                    scopeContext,
                    baseContext,
                    dialogController,
                    floatingController
            )
        }

        setTitleAttr(RFFloatingTextAttr.Builder(getString(R.string.FoodB_Pickup_Management_JNVJ)).build())
        setLeftAttr(
                RFFloatingIconAttr.Builder(1)
                        .click { onIconClick(it) }.build()
        )

        initActions()
    }

    private fun initActions() {
        // The container is cleared first so that a repeated call does not duplicate buttons;
        // buttons follow the list order, and an empty list leaves the container empty.
        mContainer.removeAllViews()
        for (action in actions) {
            val view = OrderActionButton(baseContext)
            view.setActionName(action.name)
            view.setOnClickListener { onActionItemClick(action, it) }
            mContainer.addView(view)
        }
    }

    private fun onActionItemClick(action: OrderActionItem, view: View) {
        MerchantTrackHelper.trackMoreOrderActionClick(action.type)
        // One branch closes the floating depending on the action type through closeMedal, and the
        // other always dismisses it; in both cases the handler still runs afterwards.
        ChannelSwitch.selectByAppFlag(null, {
           closeMedal(action)
        }, {
            dismissFloating(scopeContext)
        })
        orderActionHandler?.handleAction(action.type, model)
    }

    private fun closeMedal(action: OrderActionItem) {
        // Only types 500, 205, 603, 220 and 245 dismiss the floating; any other type leaves it
        // open while the handler runs.
        when (action.type) {
            500 -> dismissFloating(scopeContext)
            205 -> dismissFloating(scopeContext)
            603 -> dismissFloating(scopeContext)
            220 -> dismissFloating(scopeContext)
            245 -> dismissFloating(scopeContext)
        }
    }

    private fun onIconClick(view: View) {
        // The left icon only closes the floating and does not call the handler.
        dismissFloating(scopeContext)
    }
}
