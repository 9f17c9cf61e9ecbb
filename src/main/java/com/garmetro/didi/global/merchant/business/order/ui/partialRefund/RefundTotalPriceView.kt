/*
 * A row showing a refund total price and a notice icon, built by inflating its layout into this
 * ConstraintLayout. setPrice only writes the text. Tapping the icon shows a tips popup with
 * noticeText when it is not null, positioned relative to the icon.
 */
package com.garmetro.didi.global.merchant.business.order.ui.partialRefund

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.didi.global.merchant.foundation.kotlin.ext.whenNotBlank
import com.didi.rfusion.widget.RFIconView
import com.didi.rfusion.widget.RFTextView
import com.didi.rfusion.widget.tips.RFTipsPopupWindow
import com.garmetro.didi.global.merchant.R

class RefundTotalPriceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): ConstraintLayout(context, attrs, defStyleAttr){

    var noticeText: String? = null
    private lateinit var rtvPrice: RFTextView
    private lateinit var rivNotice: RFIconView

    init {
        inflate(context, R.layout.merchant_widget_refund_price_total, this)

        rtvPrice = findViewById(R.id.merchant_custom_rtv_total_price)
        rivNotice = findViewById(R.id.merchant_custom_rfiv_notice)
        rivNotice.setOnClickListener { view ->
            noticeText?.whenNotBlank {
                val popupWindow = RFTipsPopupWindow.Builder(context)
                    .setText(it)
                    .setArrowLocation(3)
                    .setType(1)
                    .setEnableTransition(false)
                    .build()
                popupWindow.setDismissListener(null)

                val bubbleView = popupWindow.contentView
                // Measuring with zero specs gives the bubble's natural size before it has been
                // shown, which the offsets need.
                bubbleView.measure(0, 0)
                val bottomPadding = bubbleView.measuredHeight
                val width = bubbleView.measuredWidth
                val density = context.resources.displayMetrics.density
                // The x offset centers the bubble on the icon. For example, an icon of 48 and a
                // bubble of 200 give -76. The y offset puts the bubble's bottom 20dp below the
                // icon's top. At density 2, with a bubble of 100 and an icon of 48, that is 40 -
                // 100 - 48 = -108.
                popupWindow.showAsDropDown(
                    view,
                    (rivNotice.width - width) / 2,
                    (20 * density - bottomPadding - rivNotice.height).toInt()
                )
            }
        }
    }

    fun setPrice(price: String) {
        rtvPrice.text = price
    }
}
