/*
 * Base after-sale floating panel. onCreate sets the common shell layout, keeps its content
 * container and hides the shadow above the bottom action outside test environments. Subclasses
 * then swap their own view into that container through replaceContent.
 */
package com.garmetro.didi.global.merchant.business.order.dialog.aftersale.kt.floating

import android.view.View
import android.widget.RelativeLayout
import com.didi.global.merchant.foundation.utility.utils.AppUtils
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.common.widget.ShadowView
import com.garmetro.didi.global.merchant.common.widget.rfusion.MerchantFloating

/**
 * <p>退款规则公共浮层</p>
 */
open class OrderAfterSaleFloating : MerchantFloating() {


    private lateinit var shadowViewAboveBottomAction: ShadowView
    lateinit var contentView: RelativeLayout

    override fun onCreate(view: View) {
        super.onCreate(view)
        setContentLayout(R.layout.merchant_floating_order_after_sale_common)
        initView()
    }

    private fun initView() {
        contentView = findViewById(R.id.merchant_rl_content_container)
        shadowViewAboveBottomAction = findViewById(R.id.merchant_sv_shadow_above_bottom_action)
        setHeightMode(2)
        if (!AppUtils.isTestEnvironment()) {
            shadowViewAboveBottomAction.visibility = View.GONE
        }
    }

    /**
     * Only valid after onCreate has set contentView; it removes every existing child first, so the
     * container ends up holding just the given view.
     */
    protected fun replaceContent(contentView: View?) {
        clearContent()
        this.contentView.addView(contentView)
    }

    private fun clearContent() {
        contentView.removeAllViews()
    }

}
