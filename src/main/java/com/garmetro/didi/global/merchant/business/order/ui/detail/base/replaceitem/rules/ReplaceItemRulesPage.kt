/*
 * Full-page version of the same rules, registered under the route "/replaceItemRules". It hides
 * the merchant title bar and builds its own back icon and title from its layout. It reads the
 * threshold under the floating panel's argument key and adds the content component and the buttons
 * component with the checkbox hidden. Confirm and back both finish the page, and the checkbox
 * state is ignored. A divider view is visible only when AppUtils.isTestEnvironment() is true.
 */
package com.garmetro.didi.global.merchant.business.order.ui.detail.base.replaceitem.rules

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.ui.attr.IconAttr2
import com.didi.global.merchant.foundation.skeleton.page.BasePage
import com.didi.global.merchant.foundation.utility.utils.AppUtils
import com.didi.go_design.widget.icon.GOIconView
import com.didi.go_design.widget.text.GOTextView
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.order.entity.ExchangeThresholdEntity
import ui.extensions.bindIcon
import router.PageRoute

/**
 * Page Of Replace Item Rules
 * 换货规则页面
 */
@PageRoute("/replaceItemRules")
class ReplaceItemRulesPage : BasePage() {

    private lateinit var flContent: FrameLayout
    private lateinit var flButtons: FrameLayout

    /**
     * Uses ReplaceItemRulesFloating's key, so callers pass the threshold the same way to either
     * screen; missing args give null.
     */
    private val exchangeThreshold by lazy {
        args?.getParcelable<ExchangeThresholdEntity>(ReplaceItemRulesFloating.ARG_EXCHANGE_THRESHOLD)
    }

    override fun inflateLayout(inflater: LayoutInflater, container: ViewGroup): View {
        // With attachToRoot set to false, the inflated layout root is returned, not the container,
        // unlike the two components.
        return inflater.inflate(
            R.layout.merchant_page_replace_item_rules,
            container,
            false
        )
    }

    /**
     * Turns off the standard merchant bar, because the layout carries its own back icon and title.
     */
    override fun needMerchantTitleBar() = false

    override fun onCreate(view: View) {
        super.onCreate(view)

        setupTitleBar()

        flContent = findViewById(R.id.merchant_fl_rule_content)
        flButtons = findViewById(R.id.merchant_fl_rule_buttons)

        findViewById<View>(R.id.merchant_view_divider).visibility =
            if (AppUtils.isTestEnvironment()) View.VISIBLE else View.GONE

        addComponent(
            ReplaceItemRulesContentComponent(
                flContent,
                exchangeThreshold
            )
        )
        // Passing false hides the checkbox, and the confirm callback disregards isChecked.
        addComponent(
            ReplaceItemRulesButtonsComponent(
                flButtons,
                false,
                object : ReplaceItemRulesButtonsComponent.OnConfirmClickListener {
                    override fun onClick(view: View, isChecked: Boolean) {
                        // 点击确定后返回上一页
                        finish()
                    }
                }
            )
        )
    }

    /**
     * 配置顶部标题栏
     */
    private fun setupTitleBar() {
        // Hidden here as well, and both the back icon and the confirm button leave through
        // finish().
        merchantTitleBar.hide()
        findViewById<GOIconView>(R.id.merchant_iv_left).bindIcon(
            iconAttr = IconAttr2(
                resId = com.didi.go_design.R.string.go_icon_left2_outlined,
                onClick = {
                    finish()
                }
            )
        )
        findViewById<GOTextView>(R.id.merchant_tv_title).text =
            baseContext.getString(R.string.FoodB_items_Jihe_iXYB)
    }
}
