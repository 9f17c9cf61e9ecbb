/*
 * Compound input row that inflates a layout holding a title, an edit field, a suffix, an error
 * icon with message, and an underline, then offers setters that show or hide each part. Each
 * setter treats null and empty strings alike and hides the related view, so callers clear a part
 * by passing null. Text watchers go straight to the inner edit field, which callers can also reach
 * directly.
 */
package com.garmetro.didi.global.merchant.common.widget

import android.content.Context
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.didi.rfusion.widget.RFEditText
import com.didi.rfusion.widget.RFIconView
import com.didi.rfusion.widget.RFTextView
import com.garmetro.didi.global.merchant.R

class MerchantTextField : ConstraintLayout {

    @JvmOverloads
    constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attributeSet,
        defStyleAttr
    ) {
        // Runs from the only constructor, so the lateinit views below are assigned before any
        // public method can touch them.
        initView()
    }

    private lateinit var retInput: RFEditText
    private lateinit var rtvTitle: RFTextView
    private lateinit var rtvSuffix: RFTextView
    private lateinit var rtvError: RFTextView
    private lateinit var rivError: RFIconView
    private lateinit var viewUnderline: View

    private fun initView() {
        ConstraintLayout.inflate(context, R.layout.merchant_widget_text_field_pad, this)
        rtvTitle = findViewById(R.id.merchant_custom_rtv_title)
        retInput = findViewById(R.id.merchant_custom_rfet_edit)
        rtvSuffix = findViewById(R.id.merchant_custom_rtv_suffix)
        rtvError = findViewById(R.id.merchant_rtv_error)
        rivError = findViewById(R.id.merchant_riv_error)
        viewUnderline = findViewById(R.id.merchant_view_underline)
    }

    fun getEditText(): RFEditText {
        return retInput
    }

    fun setError(error: CharSequence?) {
        // Null and empty both count as no error: the icon and message are hidden and the underline
        // turns grey; any other text shows both and switches the underline to the other color.
        val visible = if (TextUtils.isEmpty(error)) View.GONE else View.VISIBLE
        rivError.visibility = visible
        rtvError.visibility = visible
        rtvError.text = error
        viewUnderline.setBackgroundColor(
            if (TextUtils.isEmpty(error)) context.resources.getColor(com.didi.rfusion.R.color.rf_color_gery_5_90)
            else context.resources.getColor(2131101913)
        )
    }

    fun setSuffix(suffix: String?) {
        // Hiding leaves the previous suffix text in the view; it is only replaced by the next
        // non-empty call.
        if (TextUtils.isEmpty(suffix)) {
            rtvSuffix.visibility = View.GONE
        } else {
            rtvSuffix.visibility = View.VISIBLE
            rtvSuffix.text = suffix
        }
    }

    fun setTitle(title: String?) {
        if (TextUtils.isEmpty(title)) {
            rtvTitle.visibility = View.GONE
        } else {
            rtvTitle.visibility = View.VISIBLE
            rtvTitle.text = title
        }
    }

    fun addTextWatcher(watcher: TextWatcher) {
        getEditText().addTextChangedListener(watcher)
    }
}
