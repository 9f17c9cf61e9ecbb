/*
 * Wraps one search text field in a grey-backed layout and passes its text to the search listener
 * when the keyboard's search action fires, then hides the keyboard. Callers register that listener
 * with setOnSearchListener and can also clear the field, change its hint or input type, or hide
 * the keyboard.
 */
package com.didi.global.merchant.foundation.widget

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.didi.global.merchant.R
import com.didi.global.merchant.foundation.utility.utils.KeyboardUtils
import com.didi.rfusion.widget.RFEditText

class SearchView2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var retSearch: RFEditText

    private var onSearchListener: ((String?) -> Unit)? = null

    init {
        // Attaching the layout to this view (true) is what lets findViewById on the next line find
        // the field.
        LayoutInflater.from(context).inflate(R.layout.merchant_widget_search_view, this, true)
        retSearch = findViewById<RFEditText>(R.id.merchant_custom_rfet_search_key)
        retSearch.setOnEditorActionListener { v, actionId, event ->
            onEditorAction(v, actionId, event)
        }
        this.setBackgroundColor(ContextCompat.getColor(context, R.color.merchant_color_F5F5F5))
    }

    private fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Only the search action is consumed; any other action returns false so the field's
        // default handling still runs.
        return if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            onSearchListener?.invoke(retSearch.text?.toString())
            hideKeyboard()
            true
        } else {
            false
        }
    }

    fun clear() {
        retSearch.setText(null)
    }

    fun setHintText(hintText: String?) {
        // A null hint is ignored and the current hint stays.
        hintText?.let {
            retSearch.hint = it
        }
    }

    fun setInputType(inputType: Int) {
        retSearch.setInputType(inputType)
    }

    fun setOnSearchListener(onSearch: ((String?) -> Unit)?) {
        onSearchListener = onSearch
    }

    fun hideKeyboard() {
        // Focus is cleared before the keyboard is hidden so the field stops taking input.
        retSearch.clearFocus()
        KeyboardUtils.hideKeyboard(retSearch)
    }
}
