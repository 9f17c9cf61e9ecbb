/*
 * LinearLayout that lets callers decide at runtime whether it takes touch gestures away from its
 * children.
 */
package com.didi.go_design.utils.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.LinearLayout

/**
 * GOInterceptLinearLayout
 *
 * 控制是否拦截事件的LinearLayout
 */
class GOInterceptLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    var intercept = false

    /**
     * Returns the flag unchanged, so while it is true each gesture goes to this layout's own
     * onTouchEvent rather than to its children.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return intercept
    }
}
