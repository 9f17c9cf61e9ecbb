/*
 * Shows a refund section header made of a title set from a string resource and an optional action
 * whose container click runs a callback. The layout is inflated and its views are looked up during
 * init, so both setters can be used right after construction.
 */
package com.garmetro.didi.global.merchant.business.order.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.didi.global.merchant.foundation.utility.utils.StringUtils
import com.didi.rfusion.utils.ResourceUtils
import com.didi.rfusion.widget.RFTextView
import com.garmetro.didi.global.merchant.R

class OrderRefundTitleView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr) {
    private lateinit var rftvTitle: RFTextView
    private lateinit var rftvAction: RFTextView
    private lateinit var llAction: LinearLayout

    init {
        initView()
    }

    /**
     * The grey background and equal pad_16_app_24 padding on all four sides are applied in code on
     * top of the inflated layout.
     */
    private fun initView() {
        LayoutInflater.from(context)
            .inflate(R.layout.merchant_view_order_refund_title, this, true)
        setBackgroundColor(ResourceUtils.getColor(com.didi.global.merchant.R.color.merchant_color_F7F7F7))
        val padding =
            ResourceUtils.getDimension3(com.didi.global.merchant.R.dimen.merchant_pad_16_app_24_px).toInt()
        setPadding(padding, padding, padding, padding)

        rftvTitle = findViewById(R.id.merchant_tv_refund_title)
        rftvAction = findViewById(R.id.merchant_custom_rftv_action)
        llAction = findViewById(R.id.merchant_ll_action)
    }

    fun setTitle(@StringRes resId: Int) {
        rftvTitle.setText(resId)
    }


    /**
     * A null or empty actionText hides the whole action container and leaves its text and click
     * listener unchanged. Otherwise, the text is set, a container click runs onClick when it is
     * non-null, and the container is shown.
     */
    fun setAction(actionText: String?, onClick: (() -> Unit)?) {
        llAction.visibility =
            if (StringUtils.isEmpty(actionText)) {
                View.GONE
            } else {
                rftvAction.text = actionText

                llAction.setOnClickListener {
                    onClick?.invoke()
                }
                View.VISIBLE
            }
    }
}
