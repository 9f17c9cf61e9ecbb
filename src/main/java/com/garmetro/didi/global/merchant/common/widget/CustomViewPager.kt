/*
 * A ViewPager whose swiping can be switched on and off. While scrollable is false, both touch
 * hooks return false, so the pager neither steals gestures from its children nor handles its own
 * drags. Page changes made in code are not affected.
 */
package com.garmetro.didi.global.merchant.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.annotation.Nullable
import androidx.viewpager.widget.ViewPager

class CustomViewPager : ViewPager {
    /**
     * It starts false, so a new pager does not swipe until setScrollable(true) is called.
     */
    private var scrollable = false

    constructor(context: Context) : super(context)

    constructor(context: Context, @Nullable attrs: AttributeSet?) : super(context, attrs)

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return if (scrollable) super.onInterceptTouchEvent(ev) else false
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return if (scrollable) super.onTouchEvent(ev) else false
    }

    fun setScrollable(scrollable: Boolean) {
        this.scrollable = scrollable
    }

}
