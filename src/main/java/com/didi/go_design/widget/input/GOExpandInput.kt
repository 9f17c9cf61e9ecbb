/*
 * Turns the inherited input layout into a read-only, tap-to-open field whose right arrow icon
 * rotates to mark an expanded state. Taps on the edit container reach onEditContainerClick, which
 * first notifies the caller's listener and then, when animation is enabled, turns the icon 90
 * degrees and sets expanded. collapse turns the icon back, and the caller must call it, because
 * nothing else clears expanded.
 */
package com.didi.go_design.widget.input

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import app.ui.attr.IconAttr2
import com.didi.go_design.R
import ui.extensions.bindIcon

class GOExpandInput @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyleAttr: Int = 0
) : GOInputLayout(context, attr, defStyleAttr) {
    /**
     * Pairs the relative rotations, so each +90 from a click is matched by one -90 in collapse.
     * Without it, repeated taps would keep adding 90 degrees.
     */
    private var expanded: Boolean = false
    private var enableAnimator: Boolean = false
    private var editClickListener: OnClickListener? = null

    override val type: Int get() {
        return 0
    }

    override fun configureEditText() {
        editTextView?.apply {
            isEnabled = false
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
        }
        editContain?.apply {
            intercept = true
            setOnClickListener { onEditContainerClick(it) }
        }
        // 右侧设置为向右的图标
        rightIcon?.bindIcon(IconAttr2(resId = R.string.go_icon_right7_outlined))
    }

    private fun onEditContainerClick(v: View) {
        editClickListener?.onClick(v)
        if (enableAnimator && !expanded) {
            expanded = true
            rightIcon?.animate()?.rotationBy(90f)?.setDuration(200)
                ?.setInterpolator(AccelerateDecelerateInterpolator())?.start()
        }
    }

    fun setEnableAnimator(enable: Boolean) {
        this.enableAnimator = enable
    }

    fun setOnEditClickListener(listener: OnClickListener?) {
        this.editClickListener = listener
    }

    fun clearEditClickListener() {
        this.editClickListener = null
    }

    fun collapse() {
        if (expanded) {
            expanded = false
            rightIcon?.animate()?.rotationBy(-90f)?.setDuration(300)
                ?.setInterpolator(AccelerateDecelerateInterpolator())?.start()
        }
    }

}
