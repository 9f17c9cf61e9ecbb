/*
 * Shows a compact appeal-status tip made of a coloured dot image and a status text.
 * showAppealStatus chooses the dot drawable from the status code when appeal info exists. Without
 * appeal info, it hides the dot and shows placeholder text. Both child views are held as nullable
 * fields and reached only through safe calls.
 */
package com.garmetro.didi.global.merchant.business.order.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.didi.rfusion.widget.RFTextView
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.order.model.OrderAppealInfoEntity

/**
 * 订单申诉状态Tips
 */
class OrderAppealStatusTipsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var tipsIcon: ImageView? = null
    private var tipsText: RFTextView? = null

    init {
        initView()
    }

    private fun initView() {
        LayoutInflater.from(context).inflate(
            R.layout.merchant_widget_order_appeal_status_tips_view, this
        )
        tipsIcon = findViewById<ImageView>(R.id.merchant_iv_order_icon_appeal_status)
        tipsText = findViewById<RFTextView>(R.id.merchant_tv_appeal_status)
    }

    /**
     * data is read only when hasAppealInfo is true and is ignored otherwise. Status 2 shows a
     * green dot with statusText. Status 4 hides the dot but still sets statusText.
     */
    fun showAppealStatus(hasAppealInfo: Boolean, data: OrderAppealInfoEntity) {
        if (hasAppealInfo) {
            // The icon is made visible before the status is checked, so the else branch must hide
            // it again for unknown codes.
            tipsIcon?.visibility = View.VISIBLE
            when (data.status) {
                1 -> {
                    tipsIcon?.setImageResource(R.drawable.merchant_bg_shop_circle_orange)
                }
                2 -> {
                    tipsIcon?.setImageResource(R.drawable.merchant_bg_shop_circle_green)
                }
                3 -> {
                    tipsIcon?.setImageResource(R.drawable.merchant_bg_shop_circle_red)
                }
                else -> {
                    tipsIcon?.visibility = View.GONE
                }
            }
            tipsText?.text = data.statusText
        } else {
            tipsIcon?.visibility = View.GONE
            // Placeholder text used when there is no appeal info.
            tipsText?.text = "- -"
        }
    }
}
