/*
 * Shows an order's status row: a status icon, an OrderStatusView and a tip icon, with the tip icon
 * hidden until data arrives. bindData stores the model's statusText as the tip text and forwards
 * the model to the status view. It then colours the icon green or red from the completion flag and
 * shows the tip icon only when that text is non-empty. A tap on the tip icon checks the text again
 * and lets ChannelSwitch run either a popup or a MerchantGlobalTips builder, both anchored on the
 * tip icon. Until bindData has run with a model, tipText is null and taps do nothing.
 */
package com.garmetro.didi.global.merchant.business.order.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.didi.global.merchant.foundation.utility.utils.ChannelSwitch
import com.didi.rfusion.widget.RFIconView
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.order.model.OrderSummaryModel
import com.garmetro.didi.global.merchant.business.order.util.PopUtils
import com.garmetro.didi.global.merchant.common.widget.overlaytips.MerchantGlobalTips

/**
 * 订单状态和信息提示的拢合部件
 */
class OrderStatusTipsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(
    context, attrs, defStyleAttr
), View.OnClickListener {

    private var statusIcon: ImageView? = null

    private var statusView: OrderStatusView? = null

    private var tipIcon: RFIconView? = null

    private var tipText: String? = null

    init {
        initView()
    }

    private fun initView() {
        LayoutInflater.from(context)
            .inflate(R.layout.merchant_widget_order_status_tips_view, this)
        statusIcon = findViewById(R.id.merchant_iv_order_icon_status)
        statusView = findViewById(R.id.merchant_custom_osv_order_status)
        tipIcon = findViewById(R.id.merchant_custom_rfiv_name_tip)
        // The view listens to its own tip icon, and onClick picks the action by view id.
        tipIcon?.setOnClickListener(this)
        // Hidden at start because no tip text exists yet; bindData decides visibility later.
        setTipVisible(false)
    }

    private fun showPopTip(view: OrderStatusTipsView, localView: View?) {
        PopUtils.showPopupAt(
            view.tipIcon, view.tipText, 0
        )
    }

    private fun showGlobalTip(view: OrderStatusTipsView,  view2: View?) {
        view.tipIcon?.let { target ->
            MerchantGlobalTips.Builder().setText(view.tipText)
                .setGOTipArrowLocation(0).setDismissable(true).setDismissClickOut(true)
                .setShowCloseIcon(false).build().dismiss(target)
        }
    }

    fun setTipVisible(isVisible: Boolean) {
        if (isVisible) {
            tipIcon?.visibility = View.VISIBLE
        } else {
            tipIcon?.visibility = View.GONE
        }
    }

    fun bindData(data: OrderSummaryModel?, isOrderComplete: Boolean) {
        // A null model returns early, so the previous tip text, status view and icon stay as they
        // were.
        if (data == null) {
            return
        }
        tipText = data.statusText
        statusView?.setData(data)
        updateStatusIcon(isOrderComplete)
        // TextUtils.isEmpty treats only null or "" as empty. For example, "" hides the icon, while
        // a single space still shows it.
        setTipVisible(!TextUtils.isEmpty(tipText))
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.merchant_custom_rfiv_name_tip -> {
                // This guard runs again on tap, so a visible icon with cleared text does nothing.
                if (TextUtils.isEmpty(tipText)) return
                // Both branches are handed over as lambdas, and ChannelSwitch decides which one
                // runs. The first argument is null.
                ChannelSwitch.selectByAppFlag(null, { localView -> showPopTip(this, localView) },
                    { localView -> showGlobalTip(this, localView) })
            }
        }
    }

    fun updateStatusIcon(isOrderComplete: Boolean) {
        // The icon is made visible on every call, whatever its earlier state, before a drawable is
        // chosen.
        statusIcon?.visibility = View.VISIBLE
        if (isOrderComplete){
            statusIcon?.setImageResource(R.drawable.merchant_bg_shop_circle_green)
        } else{
            statusIcon?.setImageResource(R.drawable.merchant_bg_shop_circle_red)
        }
    }


}
