/*
 * Adapts the library RFTextField to TextInputDelegate, creating one field per delegate and
 * forwarding each call to a matching property or method of that field.
 */
package com.garmetro.didi.global.merchant.common.widget

import android.content.Context
import android.text.TextWatcher
import android.widget.EditText
import com.didi.rfusion.widget.textfield.RFTextField

class RFTextFieldDelegate(val context: Context) : TextInputDelegate<RFTextField> {
    private val textField: RFTextField = RFTextField(context)

    override fun getView(): RFTextField {
        return textField
    }

    override fun addTextWatcher(textWatcher: TextWatcher) {
        textField.addTextChangedListener(textWatcher)
    }

    /**
     * Returns the field's own editText, which may be null, as the interface's nullable return type
     * allows.
     */
    override fun getEditText(): EditText? {
        return textField.editText
    }

    override fun setError(error: CharSequence?) {
        textField.error = error
    }

    override fun setHint(hint: CharSequence?) {
        textField.setPlaceholderText(hint)
    }

    override fun setSuffix(suffix: String?) {
        textField.suffixText = suffix
    }

    /**
     * The title is written to the field's hint, while setHint feeds the placeholder text, so the
     * interface's title and hint map to the field's hint and placeholder.
     */
    override fun setTitle(title: String?) {
        textField.hint = title
    }

    override fun setText(text: CharSequence?) {
        textField.setText(text)
    }

}
