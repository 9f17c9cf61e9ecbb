/*
 * Wraps one text-input implementation in a FrameLayout and forwards every call to it, so callers
 * use one API whichever implementation is active. The delegate is chosen once, at construction,
 * based on AppUtils.isTestEnvironment(). Its view is added as the only child and fills the width.
 * Calls that touch the inner EditText do nothing when the delegate returns no EditText.
 */
package com.garmetro.didi.global.merchant.common.widget

import android.content.Context
import android.text.InputFilter
import android.text.TextWatcher
import android.text.method.KeyListener
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import com.didi.global.merchant.foundation.utility.utils.AppUtils

class MerchantEditText @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {
    private val delegate: TextInputDelegate<*> = if (AppUtils.isTestEnvironment())
        MerchantTextFieldDelegate(context) else RFTextFieldDelegate(context)

    init {
        delegate.getView().layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        addView(delegate.getView())
    }

    fun getEditText(): EditText? {
        return delegate.getEditText()
    }

    fun getText(): String {
        // When there is no EditText, the safe call gives null, and toString on that returns the
        // string "null" rather than an empty string.
        return delegate.getEditText()?.text.toString()
    }

    fun setError(text: CharSequence?) {
        delegate.setError(text)
    }

    fun setHint(hint: CharSequence?) {
        delegate.setHint(hint)
    }

    fun setInputFilter(array: Array<InputFilter>){
        // Replaces all filters, including a length limit set by setMaxLength. setMaxLength
        // likewise replaces filters set here, so whichever of the two is called later wins.
        delegate.getEditText()?.filters = array
    }

    fun setInputType(inputType:Int){
        delegate.getEditText()?.inputType = inputType
    }

    fun setKeyListener(input: KeyListener){
        delegate.getEditText()?.keyListener = input
    }

    fun setMaxLength(maxLength: Int) {
        delegate.getEditText()?.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
    }

    fun setSuffix(suffix: String?) {
        delegate.setSuffix(suffix)
    }

    fun setText(text: CharSequence?) {
        delegate.setText(text)
    }

    fun setTitle(title: String?) {
        delegate.setTitle(title)
    }

    fun addTextWatcher(textWatcher: TextWatcher) {
        delegate.addTextWatcher(textWatcher)
    }
}
