/*
 * Multi-line input box with padding, a background and an optional character counter under the edit
 * field. Every edit calls updateCounter, which refreshes the counter only after setMaxCounter has
 * made it visible. onMeasure switches the edit field between wrapping its content and filling the
 * leftover height, depending on how the parent constrains this view.
 */
package com.garmetro.didi.global.merchant.common.widget

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.StringRes
import com.didi.rfusion.utils.ResourceUtils
import com.didi.rfusion.widget.RFEditText
import com.didi.rfusion.widget.RFTextView
import com.garmetro.didi.global.merchant.R
import androidx.core.view.isVisible

class TextArea : LinearLayout {

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        LinearLayout.inflate(context, R.layout.merchant_widget_text_area, this)
        orientation = VERTICAL
        val padding = ResourceUtils.getDimension(context, com.didi.global.merchant.R.dimen.merchant_pad_16_app_24_px)
        this.setPadding(padding.toInt(), padding.toInt(), padding.toInt(), padding.toInt())
        this.background = ResourceUtils.getDrawable(this.context, R.drawable.merchant_bg_text_area)
        initView()
    }

    private lateinit var retInput: RFEditText

    private lateinit var rtvCounter: RFTextView

    /**
     * Limit shown in the counter text; stays -1 until setMaxCounter is called.
     */
    private var maxCounter = -1

    override fun clearFocus() {
        super.clearFocus()
        // Clears the inner edit field's focus as well as this container's.
        retInput.clearFocus()
    }

    fun getEditText(): RFEditText {
        return retInput
    }

    fun getText(): String? {
        return retInput.text?.toString()
    }

    fun initView() {
        retInput = findViewById(R.id.merchant_ret_input)
        rtvCounter = findViewById(R.id.merchant_rtv_counter)
        retInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Fires on every change, including setText calls, so the counter also tracks text
                // set from code.
                updateCounter()
            }
        })
        rtvCounter.visibility = View.GONE;
        this.setOnClickListener {
            retInput.isFocusable = true
            retInput.isFocusableInTouchMode = true
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        if (widthMode == MeasureSpec.AT_MOST || widthMode == MeasureSpec.UNSPECIFIED) {
            // Without an exact width the field only wraps its content; with one it spans the full
            // width.
            retInput.layoutParams.width = LayoutParams.WRAP_CONTENT
        } else {
            retInput.layoutParams.width = LayoutParams.MATCH_PARENT
        }

        if (heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.UNSPECIFIED) {
            // With no fixed height the field wraps its content and takes no weight, so the box
            // grows with the text.
            retInput.layoutParams.height = LayoutParams.WRAP_CONTENT
            (retInput.layoutParams as LayoutParams).weight = 0f
        } else {
            // With an exact height the field gets zero height and weight 1, so it fills whatever
            // the counter and padding leave over.
            retInput.layoutParams.height = 0
            (retInput.layoutParams as LayoutParams).weight = 1f
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    fun addTextChangedListener(watcher: TextWatcher?) {
        retInput.addTextChangedListener(watcher)
    }

    fun removeTextChangedListener(watcher: TextWatcher?) {
        retInput.removeTextChangedListener(watcher)
    }

    fun setHint(text: CharSequence?) {
        retInput.hint = text
    }

    fun setHint(@StringRes resId: Int) {
        retInput.setHint(resId)
    }

    fun setText(text: CharSequence?) {
        retInput.setText(text)
    }

    fun setText(@StringRes resId: Int) {
        retInput.setText(resId)
    }

    fun setMaxCounter(maxInput: Int) {
        maxCounter = maxInput
        // A positive limit installs a length filter, replacing any filters already set, and shows
        // the counter; zero or negative only hides the counter.
        if (maxInput > 0) {
            retInput.filters = arrayOf(InputFilter.LengthFilter(maxInput))
            rtvCounter.visibility = View.VISIBLE
        } else {
            rtvCounter.visibility = View.GONE
        }
        updateCounter()
    }

    fun updateCounter() {
        // Returns early while the counter is hidden, so the string is only formatted after a
        // positive limit was set.
        if (!rtvCounter.isVisible) {
            return
        }
        val countText = context.getString(R.string.merchant_quarter)
        // Formats merchant_quarter with the current length and the limit; with 12 characters typed
        // and a limit of 200 the arguments are 12 and 200, and null text counts as 0.
        rtvCounter.text = String.format(countText, retInput.text?.length ?: 0, maxCounter)
    }

}
