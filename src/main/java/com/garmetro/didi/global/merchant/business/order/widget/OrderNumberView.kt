package com.garmetro.didi.global.merchant.business.order.widget

import android.content.Context
import android.util.AttributeSet
import com.didi.rfusion.widget.RFTextView

/**
 * The order's display number (e.g. "#12"); callers set its text, size and color.
 */
class OrderNumberView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RFTextView(context, attrs, defStyleAttr)
