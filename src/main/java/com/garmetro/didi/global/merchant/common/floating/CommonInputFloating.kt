/*
 * Shows a floating input sheet with one text field and confirm and cancel buttons, configured
 * through the nested Builder. The Builder's values are copied into read-only fields at
 * construction. onCreate sets the layout and height mode, then calls initView, which looks up the
 * views and applies those values, while setupNavBar adds the title and a close icon. Confirm hides
 * the keyboard and hands the current text and this floating to onConfirm; cancel hides the
 * keyboard and dismisses.
 */
package com.garmetro.didi.global.merchant.common.floating

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.didi.global.merchant.foundation.kotlin.ext.whenNotBlank
import com.didi.global.merchant.foundation.skeleton.dialog.FloatingController
import com.didi.global.merchant.foundation.utility.utils.AppUtils
import com.didi.global.merchant.foundation.utility.utils.KeyboardUtils
import com.didi.rfusion.widget.floating.RFFloating
import com.didi.rfusion.widget.floating.RFFloatingIconAttr
import com.didi.rfusion.widget.floating.RFFloatingNavBar
import com.didi.rfusion.widget.floating.RFFloatingTextAttr
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.common.widget.BottomActionView
import com.garmetro.didi.global.merchant.common.widget.MerchantEditText
import com.garmetro.didi.global.merchant.common.widget.rfusion.MerchantFloating
import logging.Logger2

class CommonInputFloating(val builder: Builder) : MerchantFloating() {

    private val state = Logger2.getInstance()
    private lateinit var root: ConstraintLayout
    private lateinit var metInput: MerchantEditText
    private lateinit var bavAction: BottomActionView

    private val title: String? = builder.title
    private val hint: String? = builder.hint
    private val defaultText: String? = builder.defaultText
    private val unit: String? = builder.unit
    private val onConfirm: ((String, RFFloating) -> Unit)? = builder.onConfirm
    private val maxInputLength: Int

    init {
        maxInputLength = builder.maxInputLength
    }

    /**
     * Must run after setContentLayout in onCreate, because every findViewById here looks up views
     * inside merchant_layout_floating_input, and the lateinit view fields stay unset until this
     * runs.
     */
    private fun initView() {
        root = findViewById(R.id.merchant_cl_root)
        root.layoutParams = root.layoutParams.apply {
            // In the test environment the root fills its parent, otherwise it wraps its content;
            // onCreate picks height mode 2 or 1 on the same check.
            height = if (AppUtils.isTestEnvironment()) {
                ViewGroup.LayoutParams.MATCH_PARENT
            } else {
                ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }
        metInput = findViewById(R.id.merchant_custom_met_input)
        bavAction = findViewById(R.id.merchant_custom_bav_action)
        // Confirm does not dismiss; the callback gets this floating and decides whether to close
        // it, so with no onConfirm set a tap only hides the keyboard.
        bavAction.createActionButton(1).apply {
            setText(getString(R.string.merchant_common_confirm))
            setOnClickListener {
                // Assumes the context is an Activity; the cast fails for any other context.
                KeyboardUtils.hideKeyboard(context as Activity)
                onConfirm?.invoke(metInput.getText(), this@CommonInputFloating)
            }
        }
        bavAction.createActionButton(2).apply {
            setText(getString(R.string.merchant_common_cancel))
            setOnClickListener {
                KeyboardUtils.hideKeyboard(context as Activity)
                dismiss()
            }
        }
        hint.whenNotBlank { metInput.setHint(it) }
        defaultText.whenNotBlank { metInput.setText(it) }
        unit.whenNotBlank { metInput.setSuffix(unit) }
        // NO_LIMIT is 0, so a length of 0 leaves the field uncapped, while a value such as 10
        // becomes setMaxLength(10).
        if (maxInputLength != NO_LIMIT) {
            metInput.setMaxLength(maxInputLength)
        }
    }

    /**
     * Display goes through the given controller rather than through this floating itself.
     */
    fun show(predecessor: FloatingController) {
        predecessor.showFloating(this)
    }

    override fun setupNavBar(navBar: RFFloatingNavBar?) {
        super.setupNavBar(navBar)
        // The close icon is added only in the same block as the title, so a floating without a
        // title has only the cancel button to close it.
        title.whenNotBlank {
            navBar?.setTitle(RFFloatingTextAttr.Builder(it).build())
            navBar?.setIcon(RFFloatingIconAttr.Builder(1).click { dismiss() }.build())
        }
    }

    override fun onCreate(view: View) {
        super.onCreate(view)
        setContentLayout(R.layout.merchant_layout_floating_input)
        setHeightMode(if (AppUtils.isTestEnvironment()) 2 else 1)
        initView()
    }

    override fun onDestroy() {
        // Hides the keyboard only when the base context is an Activity, and does so before the
        // parent teardown runs.
        if (baseContext is Activity) {
            KeyboardUtils.hideKeyboard(baseContext as Activity)
        }
        super.onDestroy()
    }

    /**
     * The floating copies these values when it is built, so changing the Builder afterwards does
     * not affect a floating that already exists.
     */
    class Builder {

        var title: String? = null
        var hint: String? = null
        var maxInputLength = NO_LIMIT
        var unit: String? = null
        var defaultText: String? = null
        var onConfirm: ((String, RFFloating) -> Unit)? = null

        fun build() = CommonInputFloating(this)

        fun setOnConfirm(onConfirm: (String, RFFloating) -> Unit) = apply { this.onConfirm = onConfirm }

        fun setTitle(title: String?) = apply { this.title = title }

        fun setDefaultText(defaultText: String?) = apply { this.defaultText = defaultText }

        fun setHint(hint: String?) = apply { this.hint = hint }

        fun setUnit(unit: String?) = apply { this.unit = unit }

        fun setMaxInputLength(maxLength: Int) = apply { this.maxInputLength = maxLength }
    }

    companion object {
        /**
         * Sentinel meaning no maximum input length.
         */
        const val NO_LIMIT = 0
    }
}
