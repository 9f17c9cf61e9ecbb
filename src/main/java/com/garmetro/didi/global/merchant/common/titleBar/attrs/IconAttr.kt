/*
 * Builds a title-bar icon view whose text, size, color and click handler come from a Builder.
 * build copies the builder's four values into the private fields, and inflateNewView reads them
 * when it creates an RFIconView, so each view shows the values held at build time. inflateView
 * builds nothing. createLayoutParams makes the view wrap its content and adds a left margin taken
 * from a dimension resource.
 */
package com.garmetro.didi.global.merchant.common.titleBar.attrs

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.titlebar2.TitleViewProvider
import com.didi.rfusion.dimension.R
import com.didi.rfusion.widget.RFIconView
import com.didi.app.nova.support.util.ViewUtils

class IconAttr : TitleViewProvider() {

    override fun inflateView(context: Context, inflater: LayoutInflater, parentView: ViewGroup): View? {
        return null
    }

    override fun inflateNewView(
        context: Context,
        inflater: LayoutInflater,
        parentView: ViewGroup
    ): View {
        return RFIconView(context).apply {
            setText(this@IconAttr.text)
            // Size is applied in raw pixels. When it is null the view keeps its default size, and
            // a null color below likewise keeps the default color.
            this@IconAttr.textSize?.let {
                setTextSize(TypedValue.COMPLEX_UNIT_PX, it)
            }
            textColor?.let {
                setTextColor(it)
            }
            setOnClickListener(onClickListener)
        }
    }

    override fun createLayoutParams(context: Context): LinearLayout.LayoutParams {
        return LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            // The dimension is read as a float and truncated to whole pixels, so a value of 4.5
            // becomes a margin of 4.
            leftMargin = ViewUtils.getDimension(context, R.dimen.rf_dimen_4).toInt()
        }
    }

    /**
     * These are filled only through Builder.build, so a bare IconAttr() leaves all four null.
     */
    private var text: String? = null
    private var textSize: Float? = null
    private var textColor: Int? = null
    private var onClickListener: View.OnClickListener? = null

    class Builder {
        private var text: String? = null
        private var textSize: Float? = null
        private var textColor: Int? = null
        private var onClickListener: View.OnClickListener? = null

        fun setText(text: String?) = apply {
            this.text = text
        }

        fun setTextSize(textSizePx: Float?) = apply {
            this.textSize = textSizePx
        }

        fun setTextColor(textColor: Int?) = apply {
            this.textColor = textColor
        }

        fun setOnClickListener(onClickListener: View.OnClickListener) = apply {
            this.onClickListener = onClickListener
        }

        fun build() = IconAttr().also {
            it.text = text
            it.textSize = textSize
            it.textColor = textColor
            it.onClickListener = onClickListener
        }
    }

}
