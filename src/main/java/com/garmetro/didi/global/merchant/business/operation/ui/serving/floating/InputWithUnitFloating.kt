/*
 * A bottom floating dialog that takes a number with a unit suffix (minutes or a currency symbol)
 * and hands the typed text to a confirm callback. Builder collects the settings, and the
 * constructor copies them into private fields once. onCreate lays out the view, wires the confirm
 * and cancel buttons, limits what can be typed, checks the default text and then installs a
 * TextWatcher. That watcher normalizes every edit and caps the value at maxValue. The keyboard is
 * hidden on confirm, on cancel and on destroy.
 */
package com.garmetro.didi.global.merchant.business.operation.ui.serving.floating

import android.app.Activity
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.didi.global.merchant.foundation.kotlin.ext.isDecimalString
import com.didi.global.merchant.foundation.kotlin.ext.isDigitsOnly
import com.didi.global.merchant.foundation.kotlin.ext.whenNotBlank
import com.didi.global.merchant.foundation.skeleton.dialog.FloatingController
import com.didi.global.merchant.foundation.utility.utils.AmountUtils
import com.didi.global.merchant.foundation.utility.utils.AppUtils
import com.didi.global.merchant.foundation.utility.utils.KeyboardUtils
import com.didi.global.merchant.foundation.utility.utils.LocalizationUtils
import com.didi.rfusion.widget.floating.RFFloatingIconAttr
import com.didi.rfusion.widget.floating.RFFloatingNavBar
import com.didi.rfusion.widget.floating.RFFloatingTextAttr
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.common.widget.BottomActionView
import com.garmetro.didi.global.merchant.common.widget.MerchantEditText
import com.garmetro.didi.global.merchant.common.widget.rfusion.MerchantFloating
import app.repo.RepoProvider

/**
 * 带单位的输入弹窗
 */
class InputWithUnitFloating(val builder: Builder) : MerchantFloating() {

    /**
     * Values for Builder.unitType; every check tests only for UNIT_TIME, so any other value is
     * handled as currency.
     */
    companion object {

        /**
         * 输入时间
         */
        const val UNIT_TIME = 1

        /**
         * 输入金额
         */
        const val UNIT_CURRENCY = 2

        /**
         * Allowed characters in comma-decimal locales, used both by the key listener and by the
         * custom InputFilter.
         */
        const val DIGITS_WITH_COMMA = "0123456789,"

        /**
         * Upper bound for time input; its length (3) is also the field's max length.
         */
        const val TIME_MAX_VALUE = "999"

    }

    //region # properties
    private val unitType = builder.unitType

    private val onConfirm = builder.onConfirm

    private val title = builder.title

    private val hint = builder.hint

    /**
     * A var because applyDefaultText replaces an unusable default with null.
     */
    private var defaultText = builder.defaultText

    private val briefText = builder.briefText

    private lateinit var root: ConstraintLayout

    private lateinit var metInput: MerchantEditText

    private lateinit var bavAction: BottomActionView

    /**
     * Set by configureInputType and read by the watcher in every afterTextChanged pass.
     */
    private var maxValue: String? = null
    //endregion

    override fun onCreate(view: View) {
        super.onCreate(view)
        setContentLayout(R.layout.merchant_layout_floating_input)
        // The height mode and the root's layout height in initView both depend on the
        // test-environment flag.
        setHeightMode(if (AppUtils.isTestEnvironment()) 2 else 1)
        initView()
        // Must run before installInputFormatter so that maxValue is set when the first edit
        // arrives.
        configureInputType()
        applyDefaultText()
        // Installed after applyDefaultText, so the default text is shown as given, without
        // normalizing or capping.
        installInputFormatter()
    }

    override fun onDestroy() {
        if (baseContext is Activity) {
            KeyboardUtils.hideKeyboard(baseContext as Activity)
        }
        super.onDestroy()
    }

    private fun initView() {
        root = findViewById(R.id.merchant_cl_root)
        val layoutParams = root.layoutParams
        layoutParams.height =
                if (AppUtils.isTestEnvironment()) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
        root.layoutParams = layoutParams

        metInput = findViewById(R.id.merchant_custom_met_input)
        bavAction = findViewById(R.id.merchant_custom_bav_action)
        metInput.setTitle(briefText)

        // Confirm does not dismiss; the callback receives this floating so it can dismiss it or
        // call setInputErrorText. It gets the raw text, with commas not converted.
        bavAction.createActionButton(1).apply {
            text = getString(R.string.merchant_common_confirm)
            setOnClickListener {
                KeyboardUtils.hideKeyboard(context as Activity)
                onConfirm?.invoke(metInput.getText(), this@InputWithUnitFloating)
            }
        }

        bavAction.createActionButton(2).apply {
            text = getString(R.string.merchant_common_cancel)
            setOnClickListener {
                KeyboardUtils.hideKeyboard(context as Activity)
                dismiss()
            }
        }

        if (unitType == UNIT_TIME) {
            metInput.setSuffix(getString(R.string.merchant_common_time_minutes))
        } else {
            metInput.setSuffix(LocalizationUtils.CurrencyUtils.getCurrencySymbol(getCurrencyCode()))
        }

        // 设置hint
        hint.whenNotBlank {
            metInput.setHint(it)
        }
    }

    fun configureInputType() {
        // The if expression yields maxValue: "999" for time, or the currency configuration's
        // maximum for amounts.
        maxValue = if (unitType == UNIT_TIME) {
            metInput.setInputType(InputType.TYPE_CLASS_NUMBER)
            metInput.setMaxLength(TIME_MAX_VALUE.length)
            TIME_MAX_VALUE
        } else {
            // 金额输入框，根据国家区分小数点符号
            if (LocalizationUtils.CurrencyUtils.isCommaAsPoint()) {
                // 逗号作为小数点的国家，只允许输入数字和逗号
                if (AppUtils.isTestEnvironment()) {
                    // In the test environment a text keyboard is combined with a 7-character
                    // length filter and a character filter.
                    metInput.setInputType(InputType.TYPE_CLASS_TEXT)
                    metInput.setInputFilter(
                        arrayOf(
                            InputFilter.LengthFilter(7),
                            InputFilter { source, start, end, _, _, _ ->
                                for (i in start until end) {
                                    // One disallowed character rejects the whole inserted chunk:
                                    // pasting "12a" inserts nothing. Returning null keeps the
                                    // source as typed.
                                    if (DIGITS_WITH_COMMA.contains(source[i]).not()) {
                                        return@InputFilter ""
                                    }
                                }
                                null
                            }
                        )
                    )
                } else {
                    // Outside the test environment the key listener itself restricts input to
                    // digits and commas.
                    metInput.setKeyListener(DigitsKeyListener.getInstance(DIGITS_WITH_COMMA))
                    metInput.setMaxLength(7)
                }
            } else {
                // 点作为小数点的国家，使用货币配置的输入类型
                metInput.setInputType(LocalizationUtils.CurrencyUtils.getInputType())
                metInput.setMaxLength(7)
            }
            LocalizationUtils.CurrencyUtils.getMaxValue()
        }
    }

    fun applyDefaultText() {
        if (unitType == UNIT_TIME) {
            // Time keeps only an all-digit default. Any other default becomes null, and the field
            // is left empty.
            defaultText = if (defaultText.isDigitsOnly()) defaultText else null
        } else {
            if (LocalizationUtils.CurrencyUtils.isCommaAsPoint()) {
                // 逗号分隔小数
                defaultText = if (isValidInput(defaultText ?: "")) defaultText else null
            } else {
                // 点号分隔小数
                defaultText = if (defaultText.isDecimalString()) defaultText else null
            }
        }

        defaultText.whenNotBlank {
            metInput.setText(it)
        }
    }

    private fun installInputFormatter() {
        // Each branch that edits s returns at once, because changing the Editable calls
        // afterTextChanged again, and that pass checks the new text.
        metInput.addTextWatcher(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // editable is a working copy used for the checks; s is the live buffer that gets
                // edited.
                var editable = s.toString().trim { ch -> ch <= ' ' }
                // 如果是逗号作为小数点的国家，只允许一个小数点
                if (LocalizationUtils.CurrencyUtils.isCommaAsPoint()) {
                    var count = 0
                    for (c in editable) {
                        if (c == ',') {
                            count++
                        }
                    }

                    // Example: "1,2," has two commas, so the last one is removed, giving "1,2".
                    if (count > 1) {
                        // 输入2个以上逗号，删除最后一个逗号
                        val lastComma = s!!.lastIndexOf(',')
                        // Drops the last comma of s; the next pass checks the result.
                        s.delete(lastComma, lastComma + 1)
                        return
                    }

                    // From here the checks work with '.', whichever separator the locale uses.
                    editable = editable.replace(",", ".")
                }
                // ".5" becomes "0.5". In comma locales ",5" is read as ".5", so "0" is inserted,
                // giving "0,5". A lone "." is left alone.
                if (editable.startsWith(".") && editable.length > 1) {
                    // 以.开头时在前面补0
                    s!!.insert(0, "0")
                    return
                } else if (editable.startsWith("0") && editable.length > 1) {
                    // 以0开头并且存在第二个字符
                    val char2 = editable.substring(1, 2)
                    // "05" loses its leading zero and becomes "5"; "0.5" is kept.
                    if (char2 != ".") {
                        s!!.delete(0, 1)
                        return
                    }
                }

                val posDot = editable.indexOf(".")
                val maxDecimalPointNum = LocalizationUtils.CurrencyUtils.getDecimalPointNum()
                // With 2 decimals, "1.234" has posDot 1 and length 5. Since 4 > 3, index 4 is
                // deleted, giving "1.23". Only the first excess digit goes in one pass, and the
                // following pass trims any more.
                if (posDot >= 0 && editable.length - posDot > maxDecimalPointNum + 1) {
                    // 小数位数超过最大值，删除多余的小数位
                    val newTextPoint = posDot + maxDecimalPointNum
                    s!!.delete(newTextPoint + 1, newTextPoint + 2)
                }

                // 不能等于.
                if (!TextUtils.isEmpty(editable) && editable != "." &&
                    AmountUtils.compare(editable, maxValue, 2) > 0
                ) {
                    // On overflow the whole text is replaced by the maximum, written with a comma
                    // in comma locales, and the cursor is put at the end.
                    var maxLetter = maxValue ?: ""
                    if (LocalizationUtils.CurrencyUtils.isCommaAsPoint()) {
                        maxLetter = maxLetter.replace(".", ",")
                    }

                    // 超过max，最大值设置为max
                    metInput.getEditText()?.setText(maxLetter)
                    metInput.getEditText()?.setSelection(maxLetter.length)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
    }

    // 是否金额格式
    fun isValidInput(input: String): Boolean {
        // Matches strings made only of digits and commas, in any number and including the empty
        // string.
        return Regex("^[0-9,]*$").matches(input)
    }

    private fun getCurrencyCode(): String? {
        val shop = RepoProvider.getMerchantRepo().getCurrentShop()
        // With no current shop, the currency code falls back to "MXN" for the suffix symbol.
        return if (shop != null) shop.currency else "MXN"
    }

    override fun setupNavBar(navBar: RFFloatingNavBar?) {
        super.setupNavBar(navBar)
        // The title and the close icon are both added only when the title is not blank.
        title.whenNotBlank {
            navBar?.setTitle(RFFloatingTextAttr.Builder(it).build())
            navBar?.setIcon(RFFloatingIconAttr.Builder(1).click { dismiss() }.build())
        }
    }

    /**
     * Shows error text on the input; meant to be called from the confirm callback while the dialog
     * stays open.
     */
    fun setInputErrorText(text: CharSequence?) {
        metInput.setError(text)
    }

    fun showIn(floatingController: FloatingController) {
        floatingController.showFloating(this)
    }

    /**
     * Mutable fields with chained setters. build passes this Builder, whose values are read once
     * at construction, so later changes have no effect on a floating that already exists.
     */
    class Builder {

        /**
         * New builders default to currency input.
         */
        @JvmField var unitType: Int = UNIT_CURRENCY
        @JvmField var title: String? = null
        @JvmField var hint: String? = null
        @JvmField var defaultText: String? = null
        @JvmField var briefText: String? = null
        @JvmField var onConfirm: ((String, InputWithUnitFloating) -> Unit)? = null

        fun setUnitType(unitType: Int) = apply {
            this.unitType = unitType
        }

        // 设置输入框上标题
        fun setBriefText(briefText: String?) = apply {
            this.briefText = briefText
        }

        // 设置弹窗标题
        fun setTitle(title: String?) = apply {
            this.title = title
        }

        // 设置输入框hint
        fun setHint(hint: String?) = apply {
            this.hint = hint
        }

        // 设置输入框默认文本
        fun setDefaultText(defaultText: String?) = apply {
            this.defaultText = defaultText
        }

        // 设置确认回调
        fun setOnConfirm(onConfirm: (String, InputWithUnitFloating) -> Unit) = apply {
            this.onConfirm = onConfirm
        }

        fun build() = InputWithUnitFloating(this)
    }
}
