/*
 * A ConstraintLayout card that inflates its own layout and shows a menu item's image, name and
 * price, a custom-weight line and an over-weight tip, next to a weight input with a unit suffix.
 * The host pushes strings into the child views through the setters. The text setters go through
 * setTextOrHide, and an empty image URL hides the image. Each edit to the input's inner EditText
 * runs the callback registered with setOnTextChangedCallback, and the host then reads the value
 * back with getInputWeight. The child views are looked up only after inflation, so initView must
 * run after inflate.
 */
package com.garmetro.didi.global.merchant.business.order.widget

import android.content.Context
import android.text.Editable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.didi.app.nova.skeleton.image.ImageLoadReporter
import com.didi.global.merchant.foundation.kotlin.ext.addAfterTextChangedListener
import com.didi.global.merchant.foundation.kotlin.ext.setTextOrHide
import com.didi.global.merchant.foundation.utility.utils.StringUtils
import com.didi.go_design.widget.text.GOTextView
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.common.widget.MerchantNumberEditText

/**
 * @description 修改重量view
 */
class OrderChangeWeightView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    init {
        // The layout is inflated with this view as root, so its views become children and the
        // findViewById calls in initView can find them.
        LayoutInflater.from(getContext()).inflate(R.layout.merchant_order_change_weight_view, this)
        initView()
    }

    private lateinit var ivMenuImage: ImageView

    private lateinit var tvMenuName: GOTextView

    private lateinit var tvMenuPrice: GOTextView

    private lateinit var tvCustomWeight: GOTextView

    private lateinit var etPriceInput: MerchantNumberEditText

    private lateinit var tvOverWeightTip: GOTextView

    /**
     * Stays null until setOnTextChangedCallback is called, and until then edits notify nobody.
     */
    private var textChangedCallback: (() -> Unit)? = null

    private fun initView() {
        ivMenuImage = findViewById(R.id.merchant_iv_menu_image)
        tvMenuName = findViewById(R.id.merchant_tv_menu_name)
        tvMenuPrice = findViewById(R.id.merchant_tv_menu_price)
        tvCustomWeight = findViewById(R.id.merchant_tv_weight_total)
        etPriceInput = findViewById(R.id.merchant_et_weight_input)
        tvOverWeightTip = findViewById(R.id.merchant_tv_over_weight_tip)
        // The input is configured with zero decimal places, so only whole-number weights are
        // entered.
        etPriceInput.setDecimalPointNum(0)
        // If getEditText returns null, no listener is attached and the text-changed callback never
        // fires.
        etPriceInput.getEditText()?.addAfterTextChangedListener {
            notifyTextChanged(it)
        }
    }

    fun getInputEditText() = etPriceInput.getEditText()

    /**
     * The editable is not forwarded because the callback takes no arguments, so listeners must
     * call getInputWeight to read the current value.
     */
    private fun notifyTextChanged(editable: Editable?) {
        textChangedCallback?.invoke()
    }

    /**
     * Returns the text held by the MerchantNumberEditText, including the zero-decimal formatting
     * set in initView.
     */
    fun getInputWeight() = etPriceInput.getText()

    fun setCustomWeight(customWeight: String?) {
        tvCustomWeight.setTextOrHide(customWeight)
    }

    fun setInputUnit(unit: String?) {
        etPriceInput.setSuffix(unit)
    }

    fun setInputWeight(input: String?) {
        etPriceInput.setText(input)
    }

    /**
     * A null or empty URL sets the image to GONE, so it takes no space. Otherwise the image is
     * loaded and the view is made visible again.
     */
    fun setMenuImage(menuImage: String?) {
        if (StringUtils.isEmpty(menuImage).not()) {
            ImageLoadReporter.with(context).loadUrl(menuImage).into(this.ivMenuImage)
            this.ivMenuImage.visibility = View.VISIBLE
        } else {
            this.ivMenuImage.visibility = View.GONE
        }
    }

    fun setMenuName(menuName: String?) {
        this.tvMenuName.setTextOrHide(menuName)
    }

    fun setMenuPrice(menuPrice: String?) {
        this.tvMenuPrice.setTextOrHide(menuPrice)
    }

    /**
     * Passing null removes the listener, and later edits then trigger nothing.
     */
    fun setOnTextChangedCallback(callback: (() -> Unit)?) {
        textChangedCallback = callback
    }

    fun setOverWeightTip(overWeightTip: String?) {
        this.tvOverWeightTip.setTextOrHide(overWeightTip)
    }
}
