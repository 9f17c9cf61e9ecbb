/*
 * Shows one explanation line made of plain text followed by a tappable link, and forwards taps on
 * the link to a callback. The layout is inflated once at construction. setTextWithLink then
 * replaces the whole text each time it is called.
 */
package com.garmetro.didi.global.merchant.business.order.widget

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.didi.go_design.widget.text.GOTextView
import com.garmetro.didi.global.merchant.R

/**
 * Desc: 价格说明 ui 控件
 */
class OrderInfoPriceExplanationView3 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private lateinit var mTvExplanationText: GOTextView

    init {
        initView()
    }

    fun initView() {
        LayoutInflater.from(context).inflate(R.layout.merchant_item_order_price_explanation_3, this)
        // This must run before setTextWithLink, which writes into this text view; init runs it at
        // construction.
        mTvExplanationText = findViewById<GOTextView>(R.id.merchant_tv_explanation_display)
    }

    /**
     * The callback is read only when the link is tapped, so it can be set before or after the
     * text.
     */
    var onLinkClick: (() -> Unit)? = null

    /**
     * 设置文字和链接
     * @param text 普通文字
     * @param linkText 链接文字
     */
    fun setTextWithLink(text: String? = "", linkText: String? = "") {
        // Builds the text, a space, then the link text, with the span covering only the link. For
        // example, "Fee rules" and "Details" give "Fee rules Details" with only the last seven
        // characters clickable. Null arguments count as empty.
        val spannableString = SpannableStringBuilder().append(text.orEmpty()).append(" ").append(linkText.orEmpty(), object : ClickableSpan() {
            override fun onClick(widget: View) {
                onLinkClick?.invoke()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Replaces the paint's default link colour with the design system's primary
                // content colour and underlines the link.
                ds.color = ContextCompat.getColor(mTvExplanationText.context, com.didi.go_design.R.color.go_alias_color_content_primary)
                ds.isUnderlineText = true
            }
        }, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        mTvExplanationText.text = spannableString
        // Without LinkMovementMethod, a ClickableSpan receives no taps.
        mTvExplanationText.movementMethod = LinkMovementMethod.getInstance()
    }
}
