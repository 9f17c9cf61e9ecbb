/*
 * Shows the rules in a floating panel with a titled top bar and a close icon. It reads the
 * threshold from its arguments, inflates its content layout, and adds the content component and
 * the buttons component with the checkbox visible. A confirm tap forwards the view and the
 * checkbox state to the listener stored by setListener, then dismisses. The listener is read at
 * tap time, so it only has to be set before the tap.
 */
package com.garmetro.didi.global.merchant.business.order.ui.detail.base.replaceitem.rules

import android.view.View
import android.widget.FrameLayout
import app.ui.attr.IconAttr2
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.order.entity.ExchangeThresholdEntity
import com.garmetro.didi.global.merchant.common.widget.rfusion.MerchantGOFloating

/**
 * Floating Of Replace Item Rules
 * 换货规则弹窗
 */
internal class ReplaceItemRulesFloating : MerchantGOFloating() {

    companion object {
        /**
         * The argument key that ReplaceItemRulesPage also reads.
         */
        const val ARG_EXCHANGE_THRESHOLD = "arg_exchange_threshold"
    }

    private lateinit var flContent: FrameLayout
    private lateinit var flButtons: FrameLayout

    /**
     * Evaluated lazily on first use in onCreate; missing args or a missing key yield null.
     */
    private val exchangeThreshold by lazy {
        args?.getParcelable<ExchangeThresholdEntity>(ARG_EXCHANGE_THRESHOLD)
    }

    private var listener: ReplaceItemRulesButtonsComponent.OnConfirmClickListener? = null

    override fun onCreate(view: View) {
        super.onCreate(view)

        setupTopAction()

        setContentLayout(R.layout.merchant_floating_replace_item_rules)

        // Found only after setContentLayout, since the ids live in that layout.
        flContent = findViewById(R.id.merchant_fl_rule_content)
        flButtons = findViewById(R.id.merchant_fl_rule_buttons)

        addComponent(
            ReplaceItemRulesContentComponent(
                flContent,
                exchangeThreshold
            )
        )
        addComponent(
            ReplaceItemRulesButtonsComponent(
                flButtons,
                true,
                object : ReplaceItemRulesButtonsComponent.OnConfirmClickListener {
                    // The listener runs before dismiss, so it still sees the panel open.
                    override fun onClick(view: View, isChecked: Boolean) {
                        listener?.onClick(view, isChecked)
                        // 点击确定后关闭弹窗
                        dismiss()
                    }
                }
            )
        )
    }

    /**
     * The close icon dismisses without calling the listener, so closing is not reported as a
     * confirm.
     */
    private fun setupTopAction() {
        val rightIconAttr = IconAttr2(
            resId = com.didi.go_design.R.string.go_icon_close1_outlined,
            onClick = { _ ->
                // 点击图标关闭弹窗
                dismiss()
            }
        )
        titleBar.setTitle(
            baseContext.getString(R.string.FoodB_items_Jihe_iXYB),
            rightIconAttr,
            null
        )
    }

    /**
     * 设置确定按钮的监听
     */
    fun setListener(listener: ReplaceItemRulesButtonsComponent.OnConfirmClickListener?): ReplaceItemRulesFloating {
        // Returns this so it can be chained onto construction.
        this.listener = listener
        return this
    }
}
