/*
 * Shared interface implemented by MerchantTextFieldDelegate and RFTextFieldDelegate, so callers
 * set title, hint, suffix, error and text through the same calls; getView returns the concrete
 * view to add to a layout.
 */
package com.garmetro.didi.global.merchant.common.widget

import android.text.TextWatcher
import android.view.View
import android.widget.EditText

interface TextInputDelegate<V : View> {

    fun getView(): V

    fun addTextWatcher(textWatcher: TextWatcher)

    fun getEditText(): EditText?

    fun setError(error: CharSequence?)

    fun setHint(hint: CharSequence?)

    fun setSuffix(suffix: String?)

    fun setTitle(title: String?)

    fun setText(text: CharSequence?)
}
