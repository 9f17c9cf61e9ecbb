/*
 * Compound view that shows a title next to a tips icon; tapping the icon opens a floating tip
 * anchored to it. The layout is inflated and both children are looked up during construction.
 * setContent fills the title, picks the icon glyph and decides whether the icon shows. The style
 * setters apply a colour and a pixel size, using design-system defaults for any omitted argument.
 * Both child references are nullable, so calls leave a child untouched when the layout does not
 * contain it.
 */
package com.garmetro.didi.global.merchant.business.order.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import app.utils.ResourceHelper
import com.didi.go_design.R
import com.didi.go_design.widget.icon.GOIconView
import com.didi.go_design.widget.text.GOTextView
import com.garmetro.didi.global.merchant.common.widget.overlaytips.MerchantGlobalTips

class PriceTipsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var titleView: GOTextView? = null
    private var iconView: GOIconView? = null

    init {
        LayoutInflater.from(context)
            .inflate(com.garmetro.didi.global.merchant.R.layout.merchant_widget_order_info_price_tips, this)
        initView()
    }

    /**
     * This only finds children after the layout is inflated in init; calling it again looks up the
     * same children.
     */
    fun initView() {
        titleView = findViewById<GOTextView>(com.garmetro.didi.global.merchant.R.id.merchant_gotv_title)
        iconView = findViewById<GOIconView>(com.garmetro.didi.global.merchant.R.id.merchant_goiv_tips)
    }

    fun setTitleStyle(textColor: Int? = null, textSize: Float? = null) {
        val defaultTextColor = textColor ?: ResourceHelper.getColor(context, R.color.go_alias_color_content_primary)
        val defaultTextSize = textSize ?: ResourceHelper.getDimensionSafe(context, R.dimen.go_alias_font_size_20_14)
        titleView?.setTextColor(defaultTextColor)
        titleView?.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultTextSize)
    }

    fun setIconStyle(iconColor: Int? = null, iconSize: Float? = null) {
        val defaultColor = iconColor ?: ResourceHelper.getColor(context, R.color.go_alias_color_content_primary)
        val defaultSize = iconSize ?: ResourceHelper.getDimensionSafe(context, R.dimen.go_alias_icon_size_24_16)
        iconView?.setTextColor(defaultColor)
        iconView?.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultSize)
    }

    /**
     * 配置使用iconView的
     */
    private fun bindTipsIcon(tipsDes:String?) {
        // The icon shows only when the description has real content: null, empty and the literal
        // text "null" all hide it.
        val flag = !(tipsDes.isNullOrEmpty() || tipsDes == "null")
        val iv = iconView ?: return
        if (flag) {
            iv.visibility = View.VISIBLE
        } else {
            iv.visibility = View.GONE
        }
        // The listener is attached even when the icon is hidden, and it captures tipsDes now, so a
        // later setContent replaces it.
        iv.setOnClickListener {
            showTipsDialog(tipsDes, it)
        }
    }

    fun setContent(title: String?, @StringRes iconId: Int?, tipsDes:String?) {
        titleView?.text = title
        // A null or non-positive iconId means there is no custom glyph, so the fixed tips glyph is
        // used; both branches then apply the same visibility and click binding.
        if (iconId == null || iconId <= 0) {
            // 设置为固定的
            iconView?.text = context.getString(R.string.go_icon_tips3_filled)
            bindTipsIcon(tipsDes)
            return
        } else {
            iconView?.text = context.getString(iconId)
            bindTipsIcon(tipsDes)
        }
    }


    /**
     * 展示tips详情的弹窗
     */
    private companion object {
        /**
         * Builds a new tip on each tap with the given text and shows it anchored at the tapped
         * view.
         */
        fun showTipsDialog(tipsDes:String?, v: View) {
            MerchantGlobalTips.Builder()
                .setType(1)
                .setText(tipsDes)
                .build()
                .show(v)
        }
    }
}
