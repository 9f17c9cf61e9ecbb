/*
 * Custom bottom action button for the order detail screen: a FrameLayout that inflates a title and
 * an optional description, with its background and text colours set by the enabled state. The
 * setEnabled override restyles both text views, so init must find them before it applies the
 * initial state.
 */
package com.garmetro.didi.global.merchant.business.order.ui.detail.base.bottom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.didi.global.merchant.foundation.utility.utils.AppUtils
import com.didi.go_design.widget.text.GOTextView
import com.garmetro.didi.global.merchant.R

/**
 * [OrderBottomMainButton] 订单详情底部按钮 文本+描述
 */
class OrderBottomMainButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var tvTitle: GOTextView
    private var tvDesc: GOTextView

    init {
        LayoutInflater.from(context).inflate(R.layout.merchant_layout_order_bottom_main_btn, this)

        tvTitle = findViewById(R.id.merchant_layout_order_bottom_main_btn_title)
        tvDesc = findViewById(R.id.merchant_layout_order_bottom_main_btn_desc)

        // Re-applies the current enabled flag so the first background and colours come from the
        // override. It must run after both findViewById calls because the override writes to
        // tvTitle and tvDesc.
        setEnabled(isEnabled)
    }

    fun setTitle(title: String?) {
        tvTitle.text = title
    }

    fun setDesc(desc: String?) {
        tvDesc.text = desc
        // A null or empty description is hidden with GONE, so the title alone takes the button's
        // space.
        tvDesc.visibility = if (desc.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // 背景
        setBackgroundResource(
            if (enabled) R.drawable.merchant_bg_order_bottom_main_btn_enable
            else R.drawable.merchant_bg_order_bottom_main_btn_disable
        )
        // 字体颜色
        val enabledColor = if (AppUtils.isSupported()) {
            com.didi.go_design.R.color.go_alias_color_content_primary
        } else {
            R.color.merchant_l_666666
        }
        // Enabled text uses the design primary colour when AppUtils.isSupported() is true,
        // otherwise merchant_l_666666. Disabled text is white on the disable background.
        tvTitle.setTextColor(context.getColor(
            if (enabled) enabledColor else R.color.merchant_white
        ))
        tvDesc.setTextColor(context.getColor(
            if (enabled) enabledColor else R.color.merchant_white
        ))
    }
}
