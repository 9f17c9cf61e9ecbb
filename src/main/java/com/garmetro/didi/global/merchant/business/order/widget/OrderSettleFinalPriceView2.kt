/*
 * Shows the final settle price row: a name, a bold price and a popup tip, plus an optional
 * coloured collect label and an optional give-change line. The init block inflates the layout and
 * initView looks up the child views once and applies fixed text styles. After that, setData fills
 * the views from an OrderFeeSettlePrice. Each setData call sets every optional part visible or
 * gone, so the view can be rebound with another model.
 */
package com.garmetro.didi.global.merchant.business.order.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.view.isVisible

import app.utils.ResourceHelper

import com.didi.rfusion.utils.ResourceUtils
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.order.model.OrderFeeSettlePrice
import annotations.ExposedApi

@SuppressLint("ConstantName")
class OrderSettleFinalPriceView2 @JvmOverloads @ExposedApi constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    init {
        // The layout is attached directly to this FrameLayout, so the lookups in initView find its
        // children.
        LayoutInflater.from(context).inflate(
            R.layout.merchant_widget_order_settle_final_price,
            this
        )
        initView()
    }

    /**
     * These fields have no initialisers, so the values assigned by initView from the init block
     * above are kept. Giving them an initial value would run after init and overwrite those views.
     */
    private lateinit var priceItemView: OrderSettlePriceItemView2
    private lateinit var labelContainer: LinearLayout
    private lateinit var labelLeftView: TextView
    private lateinit var rightLabelContainer: ViewGroup
    private lateinit var labelRightView: TextView
    private lateinit var labelBackground: GradientDrawable
    private lateinit var giveChangeView: OrderTitleAndIconView3

    private fun initView() {
        priceItemView = findViewById(R.id.merchant_custom_ospv_price)
        labelContainer = findViewById(R.id.merchant_ll_label_container)
        labelLeftView = findViewById(R.id.merchant_tv_label_left)
        rightLabelContainer = findViewById(R.id.merchant_right_label_container)
        labelRightView = findViewById(R.id.merchant_tv_label_right)
        giveChangeView = findViewById(R.id.merchant_custom_gotv_give_change)
        // mutate gives this view its own drawable state, so setColor in setData does not recolour
        // other users of the same background resource.
        labelBackground =
            (ResourceUtils.getDrawable(R.drawable.merchant_bg_order_settle_final_price_label) as GradientDrawable)
                .mutate() as GradientDrawable
        // The name and price text styles are set once here. setData changes only the text.
        priceItemView.setNameAppearance(
            ResourceUtils.getColor(com.didi.global.merchant.R.color.merchant_color_666666),
            ResourceUtils.getDimension3(com.didi.global.merchant.R.dimen.merchant_font_pad_20_app_32_px)
        )
        priceItemView.setPriceAppearance(
            ResourceUtils.getColor(com.didi.global.merchant.R.color.merchant_color_000000),
            ResourceUtils.getDimension3(com.didi.global.merchant.R.dimen.merchant_font_pad_28_app_40_px), Typeface.BOLD
        )
        // The give-change title and icon share one colour and size, and are forced to a normal
        // typeface.
        giveChangeView.apply {
            val textColor = ResourceUtils.getColor(com.didi.global.merchant.R.color.merchant_color_666666)
            val textSize = ResourceHelper.getDimensionSafe(context, com.didi.go_design.R.dimen.go_alias_font_size_32_20)
            setTitleStyle(textColor, textSize)
            setIconStyle(textColor, textSize)
            setTypeFace(Typeface.NORMAL)
        }
    }

    @SuppressLint("FallThrough")
    fun setData(model: OrderFeeSettlePrice) {
        // title, displayText and desc go straight to the price row. desc feeds the info popup.
        priceItemView.setName(model.title)
        priceItemView.setPrice(model.displayText)
        // 信息按钮
        priceItemView.setPopupTip(model.desc)
        val extendInfo = model.extendInfo
        val collectInfo = extendInfo?.collectInfo
        val giveChangeData = extendInfo?.giveChange
        val giveChangeText = giveChangeData?.displayText
        val giveChangeDesc = giveChangeData?.description
        if (collectInfo == null) {
            labelContainer.isVisible = false
        } else {
            labelContainer.isVisible = true
            // The label bar uses the safe colour when payType is 3, and the positive background
            // colour for any other value.
            val barColor = if (collectInfo.payType == 3) {
                ResourceUtils.getColor(context, com.didi.go_design.R.color.go_alias_color_safe)
            } else {
                ResourceUtils.getColor(context, com.didi.go_design.R.color.go_alias_color_background_positive)
            }
            labelBackground.setColor(barColor)
            labelContainer.background = labelBackground
            labelLeftView.text = collectInfo.collectType
            labelRightView.text = collectInfo.collectMethod
            // The right-hand label is hidden when collectMethod is null or empty, while the left
            // label still shows collectType.
            rightLabelContainer.isVisible = TextUtils.isEmpty(collectInfo.collectMethod).not()
        }
        // The give-change line appears only when its displayText is non-empty. description is
        // passed through even when null.
        if (giveChangeText.isNullOrEmpty()) {
            giveChangeView.isVisible = false
        } else {
            giveChangeView.isVisible = true
            giveChangeView.setTitleAndTips(giveChangeText, giveChangeDesc)
        }
    }
}
