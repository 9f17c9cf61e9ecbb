/*
 * Shows an after-sale refund-amount tip inside the shared after-sale floating panel. The base
 * onCreate installs the common shell first. This subclass then inflates its own rule layout and
 * prefixes both rule lines with a spacing symbol. It swaps that layout into the base content
 * container and adds one bottom button that dismisses the panel. The nav bar gets a fixed title.
 */
package com.garmetro.didi.global.merchant.business.order.dialog.aftersale.kt.floating

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.didi.rfusion.utils.ResourceUtils
import com.didi.rfusion.widget.RFTextView
import com.didi.rfusion.widget.floating.RFFloatingNavBar
import com.didi.rfusion.widget.floating.RFFloatingTextAttr
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.common.widget.BottomActionView

class OrderAfterSaleAmountTipFloating : OrderAfterSaleFloating() {

    private lateinit var bottomActionView: BottomActionView
    private lateinit var rtvRefundRuleWithPrice: RFTextView
    private lateinit var rtvRefundRuleWithNoPrice: RFTextView


    override fun setupNavBar(navBar: RFFloatingNavBar?) {
        super.setupNavBar(navBar)
        navBar?.setTitle(
            RFFloatingTextAttr.Builder(ResourceUtils.getString(R.string.FoodB_Refund_LPXP_qUev)
            ).build()
        )
    }

    override fun onCreate(view: View) {
        super.onCreate(view)
        // Runs after super.onCreate so the shell layout and the base contentView container already
        // exist; replaceContent would hit an uninitialised container otherwise.
        initView()

    }

    private fun initView() {
        bottomActionView = findViewById(R.id.merchant_after_sale_bav_action)
        val contentView = inflateRefundRuleLayout()
        replaceContent(contentView)
        bindBottomAction()
    }

    private fun bindBottomAction() {
        val actionButton = bottomActionView.createActionButton(1)
        actionButton.text = ResourceUtils.getString(R.string.FoodB_Checklist_BbXR_yaQi)
        actionButton.setOnClickListener {
            dismiss()
        }
    }

    private fun inflateRefundRuleLayout(): ConstraintLayout {
        val contentContainer: ViewGroup = findViewById(R.id.merchant_rl_content_container)
        // attachToRoot is false because the container only supplies layout params; the returned
        // view must be the inflated root so it can be cast and then added by replaceContent.
        val contentView = LayoutInflater.from(baseContext)
            .inflate(R.layout.merchant_layout_order_after_sale_amount_tip, contentContainer, false)
        val contentConstraintLayout: ConstraintLayout =
            contentView as ConstraintLayout
        rtvRefundRuleWithPrice = contentView.findViewById(R.id.merchant_rtv_refund_rule_with_price)
        rtvRefundRuleWithNoPrice =
            contentView.findViewById(R.id.merchant_rtv_refund_rule_with_no_price)
        // Prepends to the text the layout already defines, so running this again on the same views
        // would add the symbol twice.
        rtvRefundRuleWithPrice.text =
            ResourceUtils.getString(R.string.merchant_symbol_point_with_spacing) + rtvRefundRuleWithPrice.text
        rtvRefundRuleWithNoPrice.text =
            ResourceUtils.getString(R.string.merchant_symbol_point_with_spacing) + rtvRefundRuleWithNoPrice.text
        return contentConstraintLayout
    }

}
