/*
 * Adapts MerchantTextField to TextInputDelegate: each delegate builds one field when constructed
 * and getView returns that same instance every time. Most calls forward to the field, while hint
 * and text are written straight to its inner edit field.
 */
package com.garmetro.didi.global.merchant.common.widget

import android.content.Context
import android.text.TextWatcher
import com.didi.rfusion.widget.RFEditText

class MerchantTextFieldDelegate(val context: Context) : TextInputDelegate<MerchantTextField> {
    private val textField: MerchantTextField = MerchantTextField(context)

    override fun getView(): MerchantTextField {
        return textField
    }

    override fun addTextWatcher(textWatcher: TextWatcher) {
        textField.addTextWatcher(textWatcher)
    }

    override fun getEditText(): RFEditText {
        return textField.getEditText()
    }

    override fun setError(error: CharSequence?) {
        textField.setError(error)
    }

    override fun setHint(hint: CharSequence?) {
        // MerchantTextField has no hint setter of its own, so the hint goes on its edit field.
        getEditText().hint = hint
    }

    override fun setSuffix(suffix: String?) {
        textField.setSuffix(suffix)
    }

    override fun setTitle(title: String?) {
        textField.setTitle(title)
    }

    override fun setText(text: CharSequence?) {
        getEditText().setText(text)
    }

}
