/*
 * RelativeLayout whose height is capped by maxHeight: when positive, onMeasure swaps the incoming
 * height spec for AT_MOST maxHeight; zero or the default -1 passes the spec through.
 */
package com.didi.sdk.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout

class MaxHeightRelativeLayout @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0): RelativeLayout(context, attrs, defStyleAttr) {

    var maxHeight = -1

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val hsm = if (maxHeight > 0) MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST) else heightMeasureSpec
        super.onMeasure(widthMeasureSpec, hsm)
    }
}
