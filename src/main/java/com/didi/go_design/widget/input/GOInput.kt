/*
 * A single-line input layout: it limits the inner edit text to one line, ends overflow with an
 * ellipsis and reports the NORMAL input type.
 */
package com.didi.go_design.widget.input

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet

/**
 * 单行输入框
 */
class GOInput @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : GOInputLayout(context, attrs, defStyleAttr) {

    override fun configureEditText() {
        editTextView?.maxLines = 1
        editTextView?.ellipsize = TextUtils.TruncateAt.END
    }

    override val type: Int get() {
        return GOInputConstant.InputType.NORMAL
    }
}
