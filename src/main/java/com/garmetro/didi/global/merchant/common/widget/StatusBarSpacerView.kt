/*
 * Empty view whose measured height is always the status bar height from StatusBarHelper, whatever
 * height the parent offers, so placing it at the top of a layout reserves room beneath the status
 * bar.
 */
package com.garmetro.didi.global.merchant.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.garmetro.didi.global.merchant.common.util.StatusBarHelper

class StatusBarSpacerView : View {
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : super(context, attrs, defStyle) {}

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(widthMeasureSpec, StatusBarHelper.getStatusBarHeight(context))
    }

}
