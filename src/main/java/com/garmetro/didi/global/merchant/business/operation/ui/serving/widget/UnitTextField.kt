/*
 * Wraps a single edit field with an optional unit label and divider and an error row below,
 * inflated into a vertical layout. XML attributes set the input type, hint, unit and field width
 * when the view is built from a layout; the setters change the same parts at runtime. At most one
 * TextWatcher is kept through setTextChangedListener so it can be swapped or removed later.
 */
package com.garmetro.didi.global.merchant.business.operation.ui.serving.widget

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import com.didi.rfusion.widget.RFEditText
import com.didi.rfusion.widget.RFTextView
import com.garmetro.didi.global.merchant.R
import annotations.ExposedApi

/**
 * 标准输入框组件
 * 支持设置输入类型(InputType)的变更.
 * 支持为EditText配置TextWatcher.
 * 可追加单位信息view.
 */
class UnitTextField @ExposedApi @JvmOverloads constructor(
    context: Context,
    val attrs: AttributeSet? = null
) : LinearLayoutCompat(context, attrs) {

    private val editText: RFEditText
    private val unitView: RFTextView
    private val errorView: RFTextView
    private val errorContainer: ConstraintLayout
    private val divider: View
    private val textFieldContainer: ConstraintLayout
    private var textWatcher: TextWatcher? = null

    fun getText(): String = editText.text.toString()

    fun setText(text: String?) {
        editText.setText(text ?: "")
    }

    init {
        // Inflation must come first, since the findViewById calls below read the children it
        // attaches to this view.
        LayoutInflater.from(context).inflate(R.layout.merchant_widget_unit_text_field, this, true)

        editText = findViewById(R.id.merchant_custom_rfet_input)
        unitView = findViewById(R.id.merchant_custom_rftv_unit)
        errorView = findViewById(R.id.merchant_custom_rvtv_error)
        errorContainer = findViewById(R.id.merchant_cl_error)
        divider = findViewById(R.id.merchant_view_line)
        textFieldContainer = findViewById(R.id.merchant_cl_text_field)

        orientation = VERTICAL

        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.UnitTextField)
            // Attributes are read by position: 0 hint, 1 inputType, 2 width, 3 unit. A missing
            // width yields -1, which as a layout width equals MATCH_PARENT; otherwise the
            // dimension in pixels is truncated to Int.
            val inputType = typedArray.getInt(1, InputType.TYPE_CLASS_TEXT)
            val width = typedArray.getDimension(2, -1F)
            val unit = typedArray.getString(3)
            val hint = typedArray.getString(0)
            setInputType(inputType)
            setUnit(unit)
            setHint(hint)
            val params = textFieldContainer.layoutParams
            params.width = width.toInt()
            textFieldContainer.layoutParams = params
            typedArray.recycle()
        }
    }

    /// Setters
    fun setError(error: String?) {
        // Null or empty hides the whole error row; otherwise the row is shown with the message.
        if (error.isNullOrEmpty()) {
            errorContainer.visibility = View.GONE
        } else {
            errorContainer.visibility = View.VISIBLE
            errorView.text = error
        }
    }
    fun setHint(text: String?) {
        editText.hint = text ?: ""
    }

    fun setInputType(type: Int) {
        editText.inputType = type
    }

    fun setMaxInputLength(length: Int) {
        // Replaces every existing input filter with this single length limit.
        editText.filters = arrayOf(InputFilter.LengthFilter(length))
    }

    fun setTextChangedListener(watcher: TextWatcher) {
        // Removing the previous watcher first keeps only one active, so repeated calls do not
        // stack listeners set through this method.
        if (this.textWatcher != null) {
            editText.removeTextChangedListener(this.textWatcher!!)
        }
        this.textWatcher = watcher
        editText.addTextChangedListener(this.textWatcher!!)
    }

    fun setUnit(unit: String?) {
        // The divider is hidden together with the unit, so a field without a unit shows neither.
        if (unit.isNullOrEmpty()) {
            unitView.visibility = View.GONE
            divider.visibility = View.GONE
        } else {
            unitView.visibility = View.VISIBLE
            divider.visibility = View.VISIBLE
            unitView.text = unit
        }
    }

    /// Others
    fun clearTextChangedListener() {
        if (this.textWatcher != null) {
            editText.removeTextChangedListener(this.textWatcher!!)
        }
        this.textWatcher = null
    }
}
