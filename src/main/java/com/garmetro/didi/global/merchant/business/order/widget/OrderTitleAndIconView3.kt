/*
 * Shows a title with an optional tips icon. init inflates the layout and caches both views.
 * setTitleAndTips sets the title text and calls bindTipsClick, which shows the icon only for a
 * meaningful description and attaches a click handler that builds a MerchantGlobalTips with that
 * text, anchored on the tapped view. The style setters take nullable arguments and fall back to
 * go_design colour and dimension resources when an argument is null. Because the imported R is
 * go_design's, the app's own layout and ids are referenced by their full path.
 */
package com.garmetro.didi.global.merchant.business.order.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.didi.go_design.R
import com.didi.go_design.utils.GOFontUtils
import com.didi.go_design.widget.icon.GOIconView
import com.didi.go_design.widget.text.GOTextView
import com.garmetro.didi.global.merchant.common.widget.overlaytips.MerchantGlobalTips
import app.utils.ResourceHelper

/**
 * 带标题和提示图标的布局
 */
class OrderTitleAndIconView3 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    private var titleView: GOTextView? = null
    private var tipsIcon: GOIconView? = null

    init {
        LayoutInflater.from(context)
            .inflate(com.garmetro.didi.global.merchant.R.layout.merchant_widget_order_info_price_tips_3, this)
        initView()
    }

    private fun showTipsDialog(s: String?, view: View) {
        MerchantGlobalTips.Builder()
            .setType(1)
            .setText(s)
            .build()
            .dismiss(view)
    }

    /**
     * 设置title的样式
     */
    fun setTitleStyle(
        textColor: Int? = null, textSize: Float? = null
    ) {
        // Each argument falls back on its own. For example, setTitleStyle(textSize = 30f) keeps
        // the default content colour and applies a size of 30 px.
        val textColorRes = textColor ?: ResourceHelper.getColor(context, R.color.go_alias_color_content_primary)
        val textSizeRes = textSize ?: ResourceHelper.getDimensionSafe(context, R.dimen.go_alias_font_size_32_20)
        titleView?.setTextColor(textColorRes)
        // The size is applied in pixels, so a caller-supplied textSize must be given in px, not
        // sp.
        titleView?.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeRes)
    }

    fun initView() {
        titleView = findViewById(com.garmetro.didi.global.merchant.R.id.merchant_gotv_title)
        tipsIcon = findViewById(com.garmetro.didi.global.merchant.R.id.merchant_goiv_tips)
    }

    fun setTitleMaxWidth(maxPixels: Int) {
        titleView?.maxWidth = maxPixels
    }
    fun setTypeFace(fontType: Int) {
        GOFontUtils.applyFont(titleView, fontType)
    }

    fun bindTipsClick(tipsDes: String?) {
        // Null, "" and the literal string "null" all hide the icon. For example, tipsDes = "null"
        // gives GONE.
        val isDesNeedShow = !(tipsDes.isNullOrEmpty() || TextUtils.equals(tipsDes, "null"))
        tipsIcon?.visibility = if (isDesNeedShow) View.VISIBLE else View.GONE
        // The listener is attached even when the icon is hidden; a GONE view receives no taps, so
        // it only takes effect once the icon is visible.
        tipsIcon?.setOnClickListener { view ->
            showTipsDialog(tipsDes, view)
        }
    }

    fun setTitleAndTips(title: String?, tipsDes: String?) {
        titleView?.text = title
        bindTipsClick(tipsDes)
    }

    fun setIconStyle(iconColor: Int? = null, iconSize: Float? = null) {
        val textColorRes = iconColor ?: ResourceHelper.getColor(context, R.color.go_alias_color_content_primary)
        val textSizeRes = iconSize ?: ResourceHelper.getDimensionSafe(context, R.dimen.go_alias_icon_size_32_20)
        // The icon is styled through text colour and text size, again in pixels, using go_design's
        // icon-size dimension as the default.
        tipsIcon?.setTextColor(textColorRes)
        tipsIcon?.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeRes)
    }

}
