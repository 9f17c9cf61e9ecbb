package com.garmetro.didi.global.merchant.business.order.widget.verfyCode

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import android.widget.EditText
import androidx.appcompat.widget.LinearLayoutCompat
import app.utils.ResourceHelper
import com.didi.global.merchant.foundation.kotlin.ext.addOnTextChangedListener
import com.didi.global.merchant.foundation.utility.utils.KeyboardUtils
import com.didi.go_design.R
import verifycode.VerifyCodeView

/**
 * Row of [VerifyCodeView] cells fed by a hidden digit-only field; reports each change of the code.
 */
class VerifyCodeEditView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr) {

    val maxCodeLength = DEFAULT_CODE_LENGTH

    private val codeViews: MutableList<VerifyCodeView> = mutableListOf()

    private lateinit var editText: EditText

    private var onCodeChange: ((String) -> Unit)? = null

    private var code = ""

    init {
        orientation = HORIZONTAL
        createCodeViews()
        watchInput()
        setOnClickListener { KeyboardUtils.showKeyboard(editText) }
    }

    fun setOnCodeChange(listener: (String) -> Unit) {
        onCodeChange = listener
    }

    fun getCode(): String = code

    fun clear() {
        editText.setText("")
    }

    fun finishInput() {
        editText.clearFocus()
        KeyboardUtils.hideKeyboard(editText)
    }

    private fun watchInput() {
        val et = EditText(context)
        et.layoutParams = LayoutParams(1, 1)
        et.inputType = InputType.TYPE_CLASS_NUMBER
        et.filters = arrayOf(InputFilter.LengthFilter(maxCodeLength))
        et.addOnTextChangedListener { s, _, _, _ ->
            val value = s?.toString() ?: ""
            if (value != code) {
                code = value
                codeViews.forEachIndexed { index, view ->
                    if (code.length > index) view.setContent(code[index]) else view.clear()
                }
                onCodeChange?.invoke(code)
            }
        }
        editText = et
        addView(editText)
    }

    private fun createCodeViews() {
        val size = ResourceHelper.getDimensionSafe(context, R.dimen.go_dimen_48).toInt()
        val margin = ResourceHelper.getDimensionSafe(context, R.dimen.go_dimen_16).toInt()
        repeat(maxCodeLength) {
            val codeView = VerifyCodeView(context)
            val lp = LayoutParams(size, size)
            if (it != 0) {
                lp.leftMargin = margin
            }
            addView(codeView, lp)
            codeViews.add(codeView)
        }
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        if (hasWindowFocus) {
            KeyboardUtils.showKeyboard(editText)
        }
    }

    companion object {
        const val DEFAULT_CODE_LENGTH = 4
    }
}
