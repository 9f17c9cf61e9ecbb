/*
 * Configures the shared input layout as type 2, which enables icons, max length, autofocus and the
 * clear button, and forces a single line ellipsized at the end.
 */
package com.didi.go_design.widget.input

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View

class GOSpecialInput @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : GOInputLayout(
    context,
    attrs,
    defStyleAttr
) {
    override val type: Int
        get() = 2

    /**
     * Runs at the end of the superclass constructor, so it overrides any line settings applied
     * from attributes.
     */
    override fun configureEditText() {
        editTextView?.setMaxLines(1)
        editTextView?.ellipsize = TextUtils.TruncateAt.END
    }

    fun setPrepend(view: View?) {
        prependContainer?.removeAllViews()
        if (view != null) {
            prependContainer?.addView(view)
            // The container takes this layout's own visibility rather than VISIBLE.
            prependContainer?.visibility = visibility
        } else {
            prependContainer?.visibility = GONE
        }
    }

    fun setAppend(view: View?) {
        appendContainer?.removeAllViews()
        if (view != null) {
            appendContainer?.addView(view)
            appendContainer?.visibility = visibility
        } else {
            appendContainer?.visibility = GONE
        }
    }
}
