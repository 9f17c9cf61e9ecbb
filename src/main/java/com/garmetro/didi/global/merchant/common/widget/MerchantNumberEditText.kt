/*
 * Provides a numeric amount field that wraps the same kind of text-input delegate and keeps its
 * content valid while the user types. Two fields hold the limits: curMax, the largest accepted
 * value as a dot-decimal string, and decimalPlaces. updateInputType turns these into the keyboard
 * type, key listener and length filter, and it runs at construction and on every
 * setDecimalPointNum. After each text change, normalizeInput edits the Editable in place: it fixes
 * leading dots and zeros, drops extra separators and decimals, and replaces values above curMax
 * with curMax. Each of those edits fires the watcher again, so the rules are applied repeatedly on
 * the new text.
 */
package com.garmetro.didi.global.merchant.common.widget

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.Spanned
import android.text.TextUtils
import android.text.method.DigitsKeyListener
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import com.didi.global.merchant.foundation.kotlin.ext.addAfterTextChangedListener
import com.didi.global.merchant.foundation.utility.utils.AmountUtils
import com.didi.global.merchant.foundation.utility.utils.AppUtils
import com.didi.global.merchant.foundation.utility.utils.LocalizationUtils

class MerchantNumberEditText @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {
    companion object {
        /**
         * These are the accepted characters when a comma is the decimal separator. The dot is left
         * out because the comma takes its place.
         */
        private const val DIGITS = "0123456789,"
        /**
         * Its length of 8 is also the default length filter.
         */
        private const val DEFAULT_MAX = "99999.99"
        private const val MAX_INTEGER = "99999"
        private const val DEFAULT_DECIMAL_POINTS = 2

        /**
         * str is a trimmed copy used for decisions. editable changes only through the explicit
         * insert and delete calls below, which use offsets computed from str.
         */
        private fun normalizeInput(text: MerchantNumberEditText, editable: Editable?) {
            var str = editable.toString()
            // Trim leading and trailing whitespace.
            var st = 0
            var flag = false
            var en = str.length - 1
            // While flag is false, the scan moves from the front, skipping characters up to and
            // including space. The first other character sets flag, and the scan then moves in
            // from the back. For "  12 " this gives st 2 and en 3, so str becomes "12".
            while (st <= en) {
                val index = if (flag) en else st
                if (str[index] <= ' ') {
                    if (!flag) {
                        ++st
                        continue
                    }
                    --en
                    continue
                }
                if (!flag) {
                    flag = true
                    continue
                }
                break
            }
            str = str.subSequence(st, en + 1).toString()
            // Compatible with both comma and dot as decimal separator.
            if (LocalizationUtils.CurrencyUtils.isCommaAsPoint()) {
                var count = 0
                for (char in str) {
                    if (char == ',') {
                        count++
                    }
                }
                // With more than one comma, the last character is removed from both str and
                // editable. For example, "1,2," becomes "1,2", and then "1.2" after the replace
                // below.
                if (count > 1) {
                    val srcLength = str.length
                    str = str.substring(0, str.length - 1)
                    editable!!.delete(srcLength - 1, srcLength)
                }
                // From here on str uses a dot, matching curMax and the decimal checks.
                str = str.replace(",", ".")
            }
            // ".5" becomes "0.5". A lone "." is left alone.
            // Each edit to editable runs this again on the new text, so return rather than apply
            // the checks below with offsets from the old snapshot.
            if (str.startsWith(".") && str.length > 1) {
                editable!!.insert(0, "0")
                return
            } else if (str.startsWith("0") && str.length > 1) {
                // A leading zero is dropped unless a dot follows it: "05" becomes "5" and "00"
                // becomes "0", while "0.5" stays.
                val s: String =  str.substring(1, 2)
                if ("." != s) {
                    editable!!.delete(0, 1)
                    return
                }
            }
            val pointIdx = str.indexOf(".")
            val decimalCount = text.decimalPlaces

            // Caps the fraction at decimalCount digits by deleting the first digit past the limit.
            // With 2 places, "1.234" has pointIdx 1 and 5 - 1 = 4 > 3, so index 4 is removed,
            // giving "1.23".
            if (pointIdx >= 0 && str.length - pointIdx > decimalCount + 1) {
                editable!!.delete(pointIdx + decimalCount + 1, pointIdx + decimalCount + 2)
            }
            // Text above curMax is replaced whole by curMax, written with the user's separator,
            // and the cursor moves to the end. With the default max, typing "100000" gives
            // "99999.99", or "99999,99" with a comma separator. Empty text and a lone "." are not
            // compared.
            if (!TextUtils.isEmpty(str) && "." != str &&
                AmountUtils.compare(str, text.curMax, text.decimalPlaces) > 0) {
                var curMaxString = text.curMax
                if (LocalizationUtils.CurrencyUtils.isCommaAsPoint()) {
                    curMaxString = curMaxString.replace(".", ",")
                }
                text.delegate.getEditText()?.setText(curMaxString)
                text.delegate.getEditText()?.setSelection(curMaxString.length)
            }
        }

        /**
         * Returns "" to reject the whole inserted chunk as soon as one character is outside
         * DIGITS. Returning null keeps the input unchanged.
         */
        private fun filterDigits(source: CharSequence, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence? {
            for (i in start until end) {
                if (!DIGITS.contains(source[i])) {
                    return ""
                }
            }
            return null
        }
    }
    private val delegate: TextInputDelegate<*> = if (AppUtils.isTestEnvironment())
        MerchantTextFieldDelegate(context) else RFTextFieldDelegate(context)
    /**
     * curMax is a dot-decimal string and is read again on every normalizeInput pass.
     */
    private var curMax: String = DEFAULT_MAX;
    private var decimalPlaces: Int = DEFAULT_DECIMAL_POINTS
    init {
        delegate.getView().layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        addView(delegate.getView())
        this.bindTextWatcher()
        this.updateInputType()
    }

    fun getEditText(): EditText? {
        return delegate.getEditText()
    }

    fun getText(): String {
        return delegate.getEditText()?.text.toString()
    }

    /**
     * This does not call updateInputType, so the length filter keeps the previous curMax length
     * until setDecimalPointNum runs.
     */
    fun setCurMax(curMax: String) {
        this.curMax = curMax
    }

    fun setDecimalPointNum(decimalPointNum: Int) {
        // A value of zero or less switches to whole numbers and resets curMax to "99999",
        // overwriting any earlier setCurMax. A positive count keeps curMax, so call setCurMax
        // after this when both are needed.
        if (decimalPointNum <= 0) {
            decimalPlaces = 0
            curMax = MAX_INTEGER
        } else {
            decimalPlaces = decimalPointNum

        }
        updateInputType()
    }

    fun setError(text: CharSequence?) {
        delegate.setError(text)
    }

    fun setHint(hint: CharSequence?) {
        delegate.setHint(hint)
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

    private fun updateInputType() {
        // Whole numbers get a digits-only keyboard and keep whatever filters are already set.
        if (decimalPlaces <= 0) {
            delegate.getEditText()?.inputType = InputType.TYPE_CLASS_NUMBER
        } else {
            // With a comma separator, the allowed characters come from DIGITS instead of the
            // decimal number type. One branch uses a text keyboard plus filterDigits, the other
            // uses DigitsKeyListener, and both also apply the curMax length limit.
            if (LocalizationUtils.CurrencyUtils.isCommaAsPoint()) {
                if (AppUtils.isTestEnvironment()) {
                    delegate.getEditText()?.inputType = InputType.TYPE_CLASS_TEXT
                    delegate.getEditText()?.filters = arrayOf<InputFilter>(
                        InputFilter.LengthFilter(curMax.length),
                        InputFilter { source: CharSequence, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int ->
                            return@InputFilter filterDigits(source, start, end, dest, dstart, dend)
                        })
                } else {
                    val keyListener = DigitsKeyListener.getInstance(DIGITS)
                    delegate.getEditText()?.keyListener = keyListener
                    delegate.getEditText()?.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(curMax.length))
                }
            } else {
                // With a dot separator, the field uses the number keyboard with the decimal flag
                // and a length limit equal to curMax's length, which is 8 for the default.
                delegate.getEditText()?.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                delegate.getEditText()?.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(curMax.length))
            }
        }
    }

    private fun bindTextWatcher() {
        delegate.getEditText()?.addAfterTextChangedListener { editable ->
            normalizeInput(this, editable)
        }
    }
}
