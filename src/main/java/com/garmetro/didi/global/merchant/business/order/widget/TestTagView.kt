/*
 * Inflates a layout that holds one GOTextView and lets callers set its text and its text size.
 * applyFontSize also picks between two vertical padding sizes while keeping the existing
 * horizontal padding. Because the text view reference is nullable, both setters do nothing if the
 * view is not found in the layout.
 */
package com.garmetro.didi.global.merchant.business.order.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.didi.app.nova.support.util.ViewUtils
import com.didi.go_design.R
import com.didi.go_design.widget.text.GOTextView

class TestTagView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    LinearLayout(context, attributeSet, defStyleAttr) {

    private var tvShowTest: GOTextView? = null

    init {
        LayoutInflater.from(context)
            .inflate(com.garmetro.didi.global.merchant.R.layout.merchant_order_test_tag_view, this)
        tvShowTest = findViewById(com.garmetro.didi.global.merchant.R.id.merchant_tv_show_test)
    }

    fun setContent(content: String?) {
        tvShowTest?.text = content
    }

    /**
     * fontSize is a dimension resource id. useDefaultPadding picks go_dimen_4 for top and bottom
     * padding, otherwise the smaller go_dimen_2.
     */
    fun applyFontSize(fontSize: Int, useDefaultPadding: Boolean) {
        tvShowTest?.let {
            ViewUtils.setTextSizeRes(it, fontSize)
            val paddingTB = if (useDefaultPadding) {
                context.resources.getDimensionPixelSize(R.dimen.go_dimen_4)
            } else {
                context.resources.getDimensionPixelSize(R.dimen.go_dimen_2)
            }
            // The left and right padding are read back from the view, so only the top and bottom
            // padding change.
            it.setPadding(it.paddingLeft, paddingTB, it.paddingRight, paddingTB)
        }

    }

}
