/*
 * A row of maxCodeLength boxes that displays a numeric code typed into a 1x1 hidden EditText.
 * Every text change passes through the EditText's filters and then onInputChanged, which stores
 * the text in code and repaints the boxes. Box i shows code[i], and the box at the next input
 * position is marked active. The code setter calls onCodeChange only when the value actually
 * changes. The keyboard is shown on click and when the window gains focus, and it is hidden on
 * detach or through releaseFocus.
 */
package com.garmetro.didi.global.merchant.business.order.widget.confirmHandoverCode

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.text.Spanned
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.LinearLayoutCompat
import app.merchant.widget.HandoverCodeBox
import app.utils.ResourceHelper
import com.didi.global.merchant.foundation.kotlin.ext.addOnTextChangedListener
import com.didi.global.merchant.foundation.utility.utils.KeyboardUtils
import com.didi.go_design.R

class ConfirmHandoverCodeEditView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr) {

    /**
     * Declared above init because property initializers and init blocks run in textual order, and
     * createCodeViews and watchInput read this value during init.
     */
    val maxCodeLength = DEFAULT_CODE_LENGTH

    /**
     * Must also be initialized before init runs, since createCodeViews fills it there.
     */
    private val codeViews: MutableList<HandoverCodeBox> = mutableListOf()

    private lateinit var editText: EditText

    var onCodeChange: ((code: String) -> Unit)? = null

    var code = ""
        /**
         * Only onInputChanged writes this. Going from "12" to "123" calls onCodeChange with "123",
         * while setting the same value again calls nothing.
         */
        private set(value) {
            if (value != field) {
                field = value
                onCodeChange?.invoke(value)
            }
        }

    init {
        orientation = HORIZONTAL
        // The boxes are added first, so the hidden EditText from watchInput becomes the last child
        // of the row.
        createCodeViews()
        watchInput()
        // The boxes take no input themselves, so a tap anywhere on the row opens the keyboard for
        // the hidden EditText.
        setOnClickListener {
            requestEditFocus(it)
        }
    }

    private fun updateCodeViews() {
        codeViews.forEachIndexed { index, handoverCodeBox ->
            if (code.length > index) {
                handoverCodeBox.setContent(code[index])
            } else {
                // Positions past the code's length are cleared, so deleting a digit empties its
                // box.
                handoverCodeBox.clear()
            }
        }
        updateActiveBox()
    }

    private fun onInputChanged(chars: CharSequence, start: Int, before: Int, count: Int) {
        code = chars.toString()
        updateCodeViews()
    }

    private fun requestEditFocus(view: View) {
        KeyboardUtils.showKeyboard(editText)
    }

    fun updateActiveBox() {
        // With 4 boxes, an empty code activates box 0 and "12" activates box 2. A full "1234" is
        // capped to box 3, so the last box stays active.
        val activeIndex = code.length.coerceAtMost(maxCodeLength - 1)
        for ((index, box) in codeViews.withIndex()) {
            box.active = index == activeIndex
        }
    }

    fun watchInput() {
        val et = EditText(context)
        // The EditText is one pixel square, so it is barely visible but can still take focus and
        // keyboard input.
        et.layoutParams = LayoutParams(1, 1)
        et.inputType = InputType.TYPE_CLASS_NUMBER
        // Filters run in array order, so non-digits are removed before LengthFilter counts
        // characters. For example, pasting "1a2-3" yields "123".
        et.filters = arrayOf(
            object : InputFilter {
                override fun filter(
                    source: CharSequence?,
                    start: Int,
                    end: Int,
                    dest: Spanned?,
                    dstart: Int,
                    dend: Int
                ): CharSequence? {
                    // An empty source is a deletion, and it is passed through unchanged so that
                    // backspace works.
                    if (source.isNullOrEmpty()) {
                        return source ?: ""
                    } else {
                        val stringBuilder = StringBuilder()
                        repeat(source.length) {
                            val sourceChar = source[it]
                            if (Character.isDigit(sourceChar)) {
                                stringBuilder.append(sourceChar)
                            }
                        }
                        return stringBuilder
                    }
                }
            }, InputFilter.LengthFilter(maxCodeLength)
        )
        et.addOnTextChangedListener { s, start, before, count ->
            onInputChanged(s ?: "", start, before, count)
        }
        editText = et
        addView(editText)
    }

    fun clear() {
        // Clearing goes through the EditText, so the same listener path resets code and the boxes,
        // and it calls onCodeChange if the code was not empty.
        editText.setText("")
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        updateActiveBox()
    }

    override fun onDetachedFromWindow() {
        // Focus is cleared and the keyboard hidden before the view leaves the window.
        editText.clearFocus()
        KeyboardUtils.hideKeyboard(editText)
        super.onDetachedFromWindow()
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        if (hasWindowFocus) {
            KeyboardUtils.showKeyboard(editText)
        }
    }

    fun createCodeViews() {
        val size = ResourceHelper.getDimensionSafe(context, R.dimen.go_dimen_48).toInt()
        val margin = ResourceHelper.getDimensionSafe(context, R.dimen.go_dimen_16).toInt()
        repeat(maxCodeLength) {
            val codeView = HandoverCodeBox(context)
            val lp = LayoutParams(size, size)
            // Only the boxes after the first get a left margin, so 4 boxes span 4 × size + 3 ×
            // margin pixels.
            if (it != 0) {
                lp.leftMargin = margin
            }
            addView(codeView, lp)
            codeViews.add(codeView)
        }
    }

    companion object {
        const val DEFAULT_CODE_LENGTH = 4 // 取货码默认长度
    }

    fun releaseFocus() {
        editText.clearFocus()
        KeyboardUtils.hideKeyboard(editText)
    }

}
