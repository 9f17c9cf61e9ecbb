/*
 * Stacks a fixed title above a status line in a vertical LinearLayout, with both text views built
 * in code instead of inflated. The whole view is hidden whenever the status text is empty, so
 * callers control visibility through setStatusText. Colours start from defaults set in initView
 * and can be replaced with applyColors; setSpace changes the gap between the two lines.
 */
package com.garmetro.didi.global.merchant.business.order.widget

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.ColorRes
import com.didi.global.merchant.R
import com.didi.global.merchant.foundation.utility.utils.StringUtils
import com.didi.rfusion.widget.RFTextView
import com.didi.app.nova.support.util.ViewUtils

class SealedStatusView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attributeSet, defStyleAttr) {

    private lateinit var rtvTitle: RFTextView
    private lateinit var rtvTStatus: RFTextView

    init {
        orientation = VERTICAL
        initView()
    }

    fun initView() {
        // The title text comes from a fixed string resource and is never changed by any setter
        // here.
        rtvTitle = RFTextView(context).apply {
            layoutParams = LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            ViewUtils.setTextSizeRes(this, R.dimen.merchant_font_pad_20_app_32_px)
            text = context.getString(com.garmetro.didi.global.merchant.R.string.FoodB_optimization_Condition_of_kKdt)
        }
        rtvTStatus = RFTextView(context).apply {
            layoutParams = LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                // The initial gap above the status line comes from a dimension resource; setSpace
                // can replace it later.
                topMargin = ViewUtils.getDimension(context, R.dimen.merchant_pad_16_app_24_px).toInt()
            }
            ViewUtils.setTextSizeRes(this, R.dimen.merchant_font_pad_20_app_32_px)
        }
        addView(rtvTitle)
        addView(rtvTStatus)
        applyColors(
            2131101793,
            2131101795
        )
    }

    /**
     * space is in pixels and replaces the status line's top margin. The cast holds because
     * initView gives the status line LinearLayout.LayoutParams, and setting layoutParams again
     * requests a new layout.
     */
    fun setSpace(space: Int) {
        val params = rtvTStatus.layoutParams as LayoutParams
        params.topMargin = space
        rtvTStatus.layoutParams = params
    }

    fun setStatusText(text: String?) {
        // Empty status text hides the whole view, title included, and keeps the previous status
        // text.
        if (StringUtils.isEmpty(text)) {
            visibility = GONE
        } else {
            visibility = VISIBLE
            rtvTStatus.text = text
        }
    }

    /**
     * Both arguments are colour resource ids, not colour ints.
     */
    fun applyColors(@ColorRes titleColor: Int, @ColorRes statusColor: Int) {
        ViewUtils.setTextColorRes(rtvTitle, titleColor)
        ViewUtils.setTextColorRes(rtvTStatus, statusColor)
    }

}
