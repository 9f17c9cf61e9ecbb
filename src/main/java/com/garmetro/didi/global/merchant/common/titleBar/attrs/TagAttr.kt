/*
 * Shows a short text tag in a title bar and offers two ways of building it. inflateView makes a
 * TestTagView with padding on the left only, and inflateNewView makes a styled RFTextView with
 * padding on every side; both read content once, at creation. Builder sets content and layout
 * params through build. The two layout-param methods differ only in the left margin.
 */
package com.garmetro.didi.global.merchant.common.titleBar.attrs

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.titlebar2.TitleViewProvider
import com.didi.app.nova.support.util.ViewUtils
import com.didi.global.merchant.R
import com.didi.rfusion.widget.RFTextView
import com.garmetro.didi.global.merchant.business.order.widget.TestTagView

class TagAttr : TitleViewProvider() {

    private var content:String? = null


    override fun inflateView(
        context: Context,
        inflater: LayoutInflater,
        parentView: ViewGroup
    ): View? {
        return TestTagView(context).apply {
            setContent(this@TagAttr.content)
            // Only the left edge gets padding; top, right and bottom are zero.
            setPadding(ViewUtils.getDimension(context,R.dimen.merchant_pad_10_app_12_px).toInt(),0,0,0)
        }
    }

    override fun inflateNewView(context: Context, inflater: LayoutInflater, parentView: ViewGroup): View? {
        return RFTextView(context).apply {
            setText(this@TagAttr.content)
            ViewUtils.setTextSize(this, R.dimen.merchant_font_14px)
            setTextColor(ViewUtils.getColor(context, R.color.merchant_color_666666))
            // The background comes from the com.garmetro R class, not from the imported R that
            // supplies the other resources.
            background = ViewUtils.getDrawable(context,
                com.garmetro.didi.global.merchant.R.drawable.merchant_bg_merchant_title_tag_normal)
            // Horizontal padding uses the 8px resource and vertical padding the 4px one, each
            // truncated to whole pixels.
            setPadding(ViewUtils.getDimension(context, R.dimen.merchant_8px).toInt(), ViewUtils.getDimension(context, R.dimen.merchant_4px).toInt(),
                ViewUtils.getDimension(context, R.dimen.merchant_8px).toInt(), ViewUtils.getDimension(context, R.dimen.merchant_4px).toInt())
        }
    }

    /**
     * Wraps content with no margin, unlike createLayoutParams below, which adds a left margin.
     */
    override fun createFallbackLayoutParams(context: Context): ViewGroup.LayoutParams? {
        return LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun createLayoutParams(context: Context): ViewGroup.LayoutParams? {
        return LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).also {
            it.leftMargin = ViewUtils.getDimension(context, R.dimen.merchant_24px).toInt()
        }
    }

    fun getContent(): String?{
        return this.content
    }

    fun setContent4(content:String?){
        this.content = content
    }

    class Builder{
        private var content: String? = null
        private var layoutParams: ViewGroup.LayoutParams? = null
        fun setContent(content:String?) = apply {
            this.content = content
        }

        fun setLayoutParams(params: ViewGroup.LayoutParams?) = apply {
            this.layoutParams = params
        }

        /**
         * content is copied through setContent4. layoutParams goes to the provider's layoutParams
         * property, which TagAttr does not declare itself.
         */
        fun build() = TagAttr().also {
            it.setContent4(content)
            it.layoutParams = layoutParams
        }
    }
}
