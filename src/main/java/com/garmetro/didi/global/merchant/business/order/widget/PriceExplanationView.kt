/*
 * Compound view that inflates a layout with an explanation text, a link text and a link icon, and
 * lets callers set both texts, restyle them and react to link taps. The child views are looked up
 * once during construction, and after that the setters write straight into them. Only the link
 * text gets a click listener. The icon takes the link's colour but does not respond to taps.
 */
package com.garmetro.didi.global.merchant.business.order.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.utils.ResourceHelper
import com.didi.go_design.widget.icon.GOIconView
import com.didi.go_design.widget.text.GOTextView
import com.garmetro.didi.global.merchant.R

/**
 * 费用说明视图，包含说明文案与可点击的链接文案
 */
class PriceExplanationView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private lateinit var explanationText: GOTextView
    private lateinit var explanationLink: GOTextView
    private lateinit var explanationLinkIcon: GOIconView

    /**
     * This is read when the link is tapped, not when it is assigned, so it can be set or replaced
     * at any time after construction; while it is null, taps do nothing.
     */
    var onLinkClick: (() -> Unit)? = null

    init {
        initView()
    }

    private fun initView() {
        // Inflating into this view must come before the lookups below, because they search the
        // inflated children.
        LayoutInflater.from(context).inflate(R.layout.merchant_item_order_price_explanation, this)

        explanationText = findViewById(R.id.merchant_tv_explanation_display)
        explanationLink = findViewById(R.id.merchant_tv_explanation_link_text)
        explanationLinkIcon = findViewById(R.id.merchant_iv_explanation_link_icon)
        explanationLink.setOnClickListener { onLinkClick?.invoke() }
    }

    /**
     * 设置链接文案
     * @param text 链接文本
     */
    fun setExplanationLinkText(text: String) {
        explanationLink.text = text
    }

    /**
     * 设置说明文字
     * @param text 说明内容
     */
    fun setExplanationText(text: String) {
        explanationText.text = text
    }

    /**
     * 设置文本颜色与字号，不传则使用默认值
     * @param textColor 说明文案字体颜色
     * @param textSize 说明文案字号
     * @param linkTextColor 链接文案及图标颜色
     * @param linkTextSize 链接文案字号
     */
    fun applyTextStyle(
         textColor: Int? = null,
         textSize: Float? = null,
         linkTextColor: Int? = null,
         linkTextSize: Float? = null
    ) {
        // Each null argument falls back to its own go_design default; for example, passing only
        // linkTextColor keeps the secondary content colour and default sizes for everything else.
        val defaultDesColor = textColor
            ?: ResourceHelper.getColor(context, com.didi.go_design.R.color.go_alias_color_content_secondary)
        explanationText.setTextColor(defaultDesColor)

        val defaultDesSize =
            textSize ?: ResourceHelper.getDimensionSafe(context, com.didi.go_design.R.dimen.go_alias_font_size_32_20)
        // Sizes are applied as raw pixels, so callers must pass px values.
        explanationText.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultDesSize)

        val defaultLinkTextColor = linkTextColor ?: ResourceHelper.getColor(context, com.didi.go_design.R.color.go_alias_color_foreground_brand_light)
        explanationLink.setTextColor(defaultLinkTextColor)

        val defaultLinkTextSize = linkTextSize ?: ResourceHelper.getDimensionSafe(context, com.didi.go_design.R.dimen.go_alias_font_size_32_20)
        explanationLink.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultLinkTextSize)

        // The icon reuses linkTextColor, so after this call the link text and its icon share one
        // colour.
        val defaultLinkIconColor = linkTextColor ?: ResourceHelper.getColor(context, com.didi.go_design.R.color.go_alias_color_foreground_brand_light)
        explanationLinkIcon.setTextColor(defaultLinkIconColor)
    }
}
