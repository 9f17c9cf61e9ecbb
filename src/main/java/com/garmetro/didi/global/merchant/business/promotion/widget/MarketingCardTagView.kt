/*
 * Renders one marketing card tag as text plus a dot container whose look depends on the tag's
 * position. The view's own background is fixed at construction. Each bindTag call restyles both
 * the dot and the text colour, so rebinding a reused view fully resets it.
 */
package com.garmetro.didi.global.merchant.business.promotion.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.didi.app.nova.support.util.ViewUtils
import com.didi.rfusion.utils.ResourceUtils
import com.didi.rfusion.widget.RFTextView
import com.garmetro.didi.global.merchant.R

/**
 * 营销卡片标签
 *
 */
class MarketingCardTagView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private lateinit var rftvText: RFTextView
    private lateinit var clDotContainer: ConstraintLayout


    init {
        initView()
        // This is set after inflation, and non-first tags give their dot container the same
        // grey2_8 drawable.
        background = ResourceUtils.getDrawable(
                context,
                R.drawable.merchant_bg_grey2_8_r6
        )
    }

    private fun initView() {
        LayoutInflater.from(context).inflate(
                R.layout.merchant_widget_marketing_card_tag,
                this
        )
        rftvText = findViewById(R.id.merchant_custom_rftv_content)
        clDotContainer = findViewById(R.id.merchant_container_dot)
    }

    /**
     * Only index 0 takes the first branch. Every other value, including negatives, gets the grey
     * styling; for example, index 2 gets grey2_8 and rf_color_v2_grey2_2.
     */
    fun bindTag(content: String, index: Int) {
        rftvText.text = content
        if (index == 0) {
            clDotContainer.background = ResourceUtils.getDrawable(
                    context,
                    R.drawable.merchant_bg_grey2_1_r6
            )
            rftvText.setTextColor(
                    ViewUtils.getColor(context, R.color.merchant_color_v2_main_11_a100)
            )
        } else {
            clDotContainer.background = ResourceUtils.getDrawable(
                    context,
                    R.drawable.merchant_bg_grey2_8_r6
            )
            rftvText.setTextColor(
                    ViewUtils.getColor(context, com.didi.rfusion.R.color.rf_color_v2_grey2_2_a100)
            )
        }
    }
}
