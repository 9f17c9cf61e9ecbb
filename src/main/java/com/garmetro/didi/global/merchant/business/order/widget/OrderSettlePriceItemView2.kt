/*
 * Shows one settlement price line with a name, a price, an optional tip text and an optional info
 * icon. Tapping the icon opens a tips bubble placed next to it. The constructor inflates the
 * layout, binds the views and applies default text styles. Callers then use the setters and may
 * call the two appearance methods again to override the styles. showPopupWindow measures the
 * bubble and compares it with the icon's screen position to pick a vertical side, a horizontal
 * alignment and an arrow position.
 */
package com.garmetro.didi.global.merchant.business.order.widget

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.didi.global.merchant.foundation.utility.utils.ScreenUtils
import com.didi.rfusion.utils.ResourceUtils
import com.didi.rfusion.widget.RFIconView
import com.didi.rfusion.widget.RFTextView
import com.didi.rfusion.widget.tips.RFTips
import com.didi.rfusion.widget.tips.RFTipsPopupWindow
import com.garmetro.didi.global.merchant.R

import com.didi.app.nova.support.util.ViewUtils

class OrderSettlePriceItemView2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    lateinit var mTvName: TextView
    lateinit var mTvPrice: RFTextView
    lateinit var mTvTip: TextView
    lateinit var mRfivPopupTip: RFIconView

    init {
        LayoutInflater.from(context).inflate(R.layout.merchant_widget_order_settle_price_item_2, this)
        initView()
    }

    private fun initView() {
        mTvName = findViewById(R.id.merchant_tv_name)
        mTvPrice = findViewById(R.id.merchant_tv_price)
        mTvTip = findViewById(R.id.merchant_tv_tip)
        mRfivPopupTip = findViewById(R.id.merchant_custom_rfiv_popuptip)

        setNameAppearance()
        setPriceAppearance()
    }

    /**
     * The bubble is measured before it is shown, because its width decides how it is aligned.
     */
    fun showPopupWindow(text: String) {
        val popupWindow = RFTipsPopupWindow.Builder(context)
            .setText(text)
            .setType(1)
            .setEnableTransition(false)
            .build()
        val rfTips = popupWindow.contentView as RFTips
        // Both measure specs are 0, which is the UNSPECIFIED mode, so measuredWidth is the
        // bubble's natural width with no limit.
        rfTips.measure(0, View.MeasureSpec.UNSPECIFIED)

        val bubbleWidth = rfTips.measuredWidth

        val location = IntArray(2).also { mRfivPopupTip.getLocationOnScreen(it) }
        var anchorX = location[0]
        val anchorY = location[1]

        // Free pixels from the icon's right edge to the screen's right edge, and from its bottom
        // edge to the screen's bottom edge.
        val rightSpace = ScreenUtils.getRealScreenWidth(context) - mRfivPopupTip.width - anchorX
        val bottomSpace = ScreenUtils.getRealScreenHeight(context) - mRfivPopupTip.height - anchorY

        // Show the bubble above the icon when there is more room above than below
        val popupGravity: Int
        val anchorY2: Int
        // With BOTTOM gravity the y offset counts up from the screen bottom. bottomSpace plus the
        // icon height is the distance from the icon's top to the bottom, so the bubble sits above
        // the icon. The else branch measures down from the icon's bottom instead.
        if (anchorY >= bottomSpace) {
            popupGravity = Gravity.BOTTOM or Gravity.LEFT
            anchorY2 = bottomSpace + mRfivPopupTip.height - rfTips.shadowSize.bottom + ViewUtils.getDimension(context,
                com.didi.rfusion.R.dimen.rf_dimen_21).toInt()
        } else {
            popupGravity = Gravity.TOP or Gravity.LEFT
            anchorY2 = anchorY + mRfivPopupTip.height - rfTips.shadowSize.top + ViewUtils.getDimension(context,
                com.didi.rfusion.R.dimen.rf_dimen_21).toInt()
        }
        val arrowDirection: Int
        when {
            // The bubble is centered on the icon when half its width fits on both sides. Example:
            // a 1080 px screen with a 40 px icon at x 900 leaves rightSpace 140. A 400 px bubble
            // needs 200 on the right but has 20 + 140 = 160, so this case fails.
            bubbleWidth / 2 <= anchorX + mRfivPopupTip.width / 2 && bubbleWidth / 2 <= mRfivPopupTip.width / 2 + rightSpace -> {
                anchorX += mRfivPopupTip.width / 2
                arrowDirection = if (anchorY >= bottomSpace) 3 else 0
                anchorX -= bubbleWidth / 2
            }
            // The bubble is left-aligned with the icon when the icon lies closer to the left edge.
            // In the example 900 > 140, so the else case is used.
            anchorX <= rightSpace -> {
                arrowDirection = if (anchorY >= bottomSpace) 4 else 1
                anchorX -= rfTips.shadowSize.left
            }
            else -> {
                // The bubble is right-aligned: x = 900 + shadow + 40 − 400, so its right edge
                // meets the icon's right edge, adjusted for the shadow.
                arrowDirection = if (anchorY >= bottomSpace) 5 else 2
                anchorX += rfTips.shadowSize.right + mRfivPopupTip.width
                anchorX -= bubbleWidth
            }
        }

        popupWindow.setDismissListener(null)
        popupWindow.setArrowPosition(arrowDirection)
        popupWindow.showAtLocation(mRfivPopupTip, popupGravity, anchorX, anchorY2)
    }

    fun setName(text: String) {
        mTvName.text = text
    }

    /**
     * The click listener is attached only for non-empty text, which makes text!! non-null inside
     * it. Empty text only hides the icon and leaves any earlier listener in place.
     */
    fun setPopupTip(text: String?) {
        when (TextUtils.isEmpty(text)) {
            true -> mRfivPopupTip.visibility = View.GONE
            else -> {
                mRfivPopupTip.visibility = View.VISIBLE
                mRfivPopupTip.setOnClickListener {
                    showPopupWindow(text!!)
                }
            }
        }
    }

    fun setPrice(text: String) {
        mTvPrice.text = text
    }

    /**
     * The text is assigned even when hidden, so an empty value also clears the old text.
     */
    fun setTip(text: String?) {
        mTvTip.visibility = if (TextUtils.isEmpty(text)) View.GONE else View.VISIBLE
        mTvTip.text = text
    }

    /**
     * A null argument falls back to the resource default; initView relies on this by passing no
     * arguments. Sizes are applied as raw pixels.
     */
    fun setNameAppearance(
        textColor: Int? = null,
        textSize: Float? = null
    ) {
        mTvName.setTextColor(textColor ?: ResourceUtils.getColor(com.didi.global.merchant.R.color.merchant_color_666666))
        mTvName.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize ?: ResourceUtils.getDimension3(com.didi.global.merchant.R.dimen.merchant_font_pad_20_app_32_px))
    }

    /**
     * The same null fallbacks apply as in setNameAppearance. The typeface defaults to NORMAL, so
     * each call resets any earlier typeface unless one is passed.
     */
    fun setPriceAppearance(
        textColor: Int? = null,
        textSize: Float? = null,
        typeface: Int = Typeface.NORMAL
    ) {
        mTvPrice.setTextColor(textColor ?: ResourceUtils.getColor(com.didi.global.merchant.R.color.merchant_color_000000))
        mTvPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize ?: ResourceUtils.getDimension3(com.didi.global.merchant.R.dimen.merchant_pad_20_app_32_px))
        mTvPrice.setTypeface(typeface)
    }
}
