/*
 * Builds one rule sentence from two string resources and shows it in a text view, with the second
 * part colored. The second part is filled in with the threshold's subAmount and addAmount. The
 * threshold is given at construction, and onCreate applies it once, after inflateLayout has found
 * the text view.
 */
package com.garmetro.didi.global.merchant.business.order.ui.detail.base.replaceitem.rules

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.didi.global.merchant.foundation.skeleton.component.BaseComponent
import com.didi.global.merchant.foundation.utility.support.AppContextHolder
import com.didi.go_design.widget.text.GOTextView
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.order.entity.ExchangeThresholdEntity

/**
 * Page Of Replace Item Rules ===> Content Component
 * 换货规则页内容组件
 */
internal class ReplaceItemRulesContentComponent(
    viewGroup: ViewGroup,
    private val exchangeThreshold: ExchangeThresholdEntity?
) : BaseComponent(viewGroup) {

    /**
     * Nullable, so if the id is missing from the layout the text update is skipped rather than
     * failing.
     */
    private var priceTextView: GOTextView? = null

    override fun inflateLayout(
        inflater: LayoutInflater,
        container: ViewGroup
    ): View {
        // With attachToRoot set to true, the container is returned and searched for the text view.
        return inflater.inflate(
            R.layout.merchant_component_replace_rules_content,
            container,
            true
        ).apply {
            priceTextView = findViewById(R.id.merchant_tv_price_config)
        }
    }

    override fun onCreate() {
        super.onCreate()

        updatePriceConfig(exchangeThreshold)
    }

    /**
     * 拼接规则文案，并将金额部分高亮
     */
    private fun updatePriceConfig(exchangeThreshold: ExchangeThresholdEntity?) {
        val ruleText1 = AppContextHolder.getAppContext().getString(R.string.FoodB_items_OsrX_AhQg)
        // A null threshold or a null amount puts an empty string into the format in its place.
        val ruleText2 = AppContextHolder.getAppContext().getString(
            R.string.FoodB_items_RklT_Uayk,
            exchangeThreshold?.subAmount ?: "",
            exchangeThreshold?.addAmount ?: "",
        )

        // The single space means the second part normally starts at ruleText1.length + 1; for
        // example, a 10-character first part puts it at index 11.
        val ruleText = "$ruleText1 $ruleText2"
        val spannableString = SpannableString(ruleText)
        // indexOf returns the first match, so if ruleText1 happened to contain ruleText2, the
        // color would land inside the first part instead.
        val start = ruleText.indexOf(ruleText2)
        if (start >= 0) {
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted later at either edge of the range from
            // taking on the color.
            spannableString.setSpan(
                ForegroundColorSpan(
                    AppContextHolder.getAppContext().getColor(com.didi.go_design.R.color.go_alias_color_background_warning)
                ),
                start,
                start + ruleText2.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        priceTextView?.text = spannableString
    }
}
