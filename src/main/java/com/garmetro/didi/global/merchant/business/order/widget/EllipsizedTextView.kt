/*
 * Text view that applies a fixed text size, colour and typeface when it is built, and keeps its
 * text to one line by cutting off any overflow at the end with an ellipsis.
 */
package com.garmetro.didi.global.merchant.business.order.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import com.didi.app.nova.support.util.ViewUtils
import com.didi.rfusion.R
import com.didi.rfusion.widget.RFTextView

class EllipsizedTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RFTextView(context, attrs, defStyleAttr) {

    init {
        // The dimension is resolved to pixels first, so it is applied with the px unit.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, ViewUtils.getDimension(context, R.dimen.f_10).toFloat())
        setTextColor(ViewUtils.getColor(context, R.color.merchant_rf_color_text8))
        setTypeface(3)
        setMaxLines(1)
        ellipsize = TextUtils.TruncateAt.END
    }

}
