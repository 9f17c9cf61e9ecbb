/*
 * Sets up the inherited input layout as a multi-line text area with a character counter.
 * configureEditText sets padding, turns clearing off, allows up to 10 lines and enables the
 * counter. After that, each text change and each max-length change goes through updateCounter,
 * which redraws the counter while it is enabled and a positive max length is set.
 */
package com.didi.go_design.widget.input

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.didi.go_design.R
import app.utils.ResourceHelper

class GOTextarea @JvmOverloads constructor(
    context: Context?,
    attr: AttributeSet? = null,
    defStyleAttr: Int = 0
) : GOInputLayout(context, attr, defStyleAttr) {
    private var counterEnabled = true

    override fun configureEditText() {
        val paddingY = context?.let {
            ResourceHelper.getDimensionSafe(it, R.dimen.go_comp_input_area_edit_container_padding).toInt()
        } ?: 0
        // Padding falls back to 0 when there is no context.
        findViewById<ViewGroup?>(R.id.go_input_fl_container)?.setPadding(0, paddingY, 0, paddingY)
        setClearEnable(false)
        editTextView?.apply {
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
            maxLines = 10
            gravity = Gravity.TOP or Gravity.START
            enableSelfScroll = true
        }
        setCounterEnabled(true)
    }

    fun setCounterEnabled(enable: Boolean) {
        counterEnabled = enable
        if (counterEnabled) {
            updateCounter()
        } else {
            counter?.visibility = View.GONE
        }
    }

    override val type: Int get() {
        return 3
    }

    override fun setEditHeight(height: Int) {
        // WRAP_CONTENT and MATCH_PARENT are ignored, so only explicit pixel heights are applied.
        if (height == ViewGroup.LayoutParams.WRAP_CONTENT || height == ViewGroup.LayoutParams.MATCH_PARENT) {
            return
        }
        editContain?.layoutParams?.also {
            it.height = height
            editContain?.layoutParams = it
        }
    }

    override fun setEditMaxLength(length: Int) {
        super.setEditMaxLength(length)
        updateCounter()
    }

    fun updateCounter() {
        // With a maxLength of 0 or less, the counter is left as it was, neither shown nor hidden.
        if (counterEnabled && maxLength > 0) {
            val inputLength = editTextView?.length() ?: 0
            // Reaching the limit already counts as exceeding it: with maxLength 50, 50 characters
            // shows "50/50" in the exceed color, while 49 shows "49/50" in the normal color.
            if (inputLength >= maxLength) {
                val color = resources.getColor(R.color.go_comp_input_counter_exceed_color)
                counter?.setTextColor(color)
            } else {
                val color = resources.getColor(R.color.go_comp_input_counter_normal_color)
                counter?.setTextColor(color)
            }
            counter?.visibility = View.VISIBLE
            counter?.text = String.format("%1\$d/%2\$d", inputLength, maxLength)
        }
    }

    override fun onInputTextChanged(s: CharSequence) {
        super.onInputTextChanged(s)
        updateCounter()
    }

}
