/*
 * Shows the same kind of price row, but leads the flow layout with an OrderTitleAndIconView3 whose
 * title width is capped, and applies no styling at construction. setItemLevelStyle maps levels 0
 * to 3 onto a colour, a font size and a font type, and pushes the same colour and size to the
 * title text, its icon and the price together. Any other level changes nothing. setTitleWithTips
 * folds an optional tip into the title text before passing it to the title view.
 */
package com.garmetro.didi.global.merchant.business.order.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.tag.TagAdapter2
import app.utils.ResourceHelper
import com.didi.app.nova.support.util.ViewUtils
import com.didi.go_design.R
import com.didi.go_design.utils.GOFontUtils
import com.didi.nova.assembly.ui.flowlayout.NovaFlowLayout

/*
    自定义的展示 商户-订单详情 列表子item，包含 Price 和 title
*/
class OrderInfoPriceItemView3 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr) {

    lateinit var mTvPrice: TextView
    lateinit var mNflTagContainer: NovaFlowLayout
    lateinit var orderTitleAndIconView: OrderTitleAndIconView3

    init {
        // The inflate has to come first so that initView's findViewById calls find the price and
        // flow views.
        LayoutInflater.from(context).inflate(com.garmetro.didi.global.merchant.R.layout.merchant_widget_order_info_price_item_3, this)
        initView()
    }

    fun initView() {
        orderTitleAndIconView  = OrderTitleAndIconView3(context)
        // The cap is read through getDimensionSafe and truncated to whole pixels.
        orderTitleAndIconView.setTitleMaxWidth(ResourceHelper.getDimensionSafe(context, R.dimen.go_dimen_420).toInt())
        mTvPrice = findViewById(com.garmetro.didi.global.merchant.R.id.merchant_tv_price)
        mNflTagContainer = findViewById(com.garmetro.didi.global.merchant.R.id.merchant_custom_nflv_tag_container)
        mNflTagContainer.rowSpacing = ViewUtils.getDimension(context, com.didi.global.merchant.R.dimen.merchant_pad_8_app_16_px).toFloat()
        mNflTagContainer.childSpacing = ViewUtils.getDimension(context, com.didi.global.merchant.R.dimen.merchant_pad_8_app_16_px).toInt()
        // The title view becomes child 0, the position setTags keeps it in.
        mNflTagContainer.addView(orderTitleAndIconView)
    }

    fun setPrice(realPrice: String) {
        mTvPrice.text = realPrice
    }

    fun setPriceColor(textColor: Int) {
        mTvPrice.setTextColor(textColor)
    }

    /**
     * The size is applied in pixels. fontType defaults to 0 and is handed to GOFontUtils together
     * with the TextView.
     */
    fun setPriceStyle(textColor: Int, textSize: Float, fontType: Int = 0) {
        mTvPrice.setTextColor(textColor)
        mTvPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        GOFontUtils.applyFont(mTvPrice, fontType)
    }

    fun setTags(tagAdapterList: List<TagAdapter2<*>>) {
        // removeAllViews also removes the title view, so it is re-added ahead of the tag views; an
        // empty list leaves the title alone.
        mNflTagContainer.removeAllViews()
        mNflTagContainer.addView(orderTitleAndIconView)
        for (tagAdapter in tagAdapterList) {
            for (i in 0 until tagAdapter.count) {
                val view = tagAdapter.getView(mNflTagContainer, i)
                mNflTagContainer.addView(view)
            }
        }
    }

    /**
     * Level 0 uses font size 36_24 with font type 2, level 1 uses 32_20 with type 2, level 2 uses
     * 28_18 with type 0, and level 3 uses 28_18 with type 0 in the secondary colour. Each level
     * sets title text, price and icon in one step.
     */
    fun setItemLevelStyle(level:Int) {
        when (level) {
            0 -> {
                val textPrimary:Int = ResourceHelper.getColor(context,R.color.go_alias_color_content_primary)
                val fontSize:Float = ResourceHelper.getDimensionSafe(context,R.dimen.go_alias_font_size_36_24)
                setTitleAppearance(textPrimary, fontSize,2)
                setPriceStyle(textPrimary, fontSize,2)
                setTitleStyle(textPrimary, fontSize)
            }
            1 -> {
                val textPrimary:Int = ResourceHelper.getColor(context,R.color.go_alias_color_content_primary)
                val fontSize:Float = ResourceHelper.getDimensionSafe(context,R.dimen.go_alias_font_size_32_20)
                setTitleAppearance(textPrimary, fontSize,2)
                setPriceStyle(textPrimary, fontSize,2)
                setTitleStyle(textPrimary, fontSize)
            }
            2 -> {
                val textPrimary:Int = ResourceHelper.getColor(context,R.color.go_alias_color_content_primary)
                val fontSize:Float = ResourceHelper.getDimensionSafe(context,R.dimen.go_alias_font_size_28_18)
                setTitleAppearance(textPrimary, fontSize,0)
                setPriceStyle(textPrimary, fontSize,0)
                setTitleStyle(textPrimary, fontSize)
            }
            3 -> {
                // Level 3 differs from level 2 only in taking the secondary content colour instead
                // of the primary one.
                val textPrimary:Int = ResourceHelper.getColor(context,R.color.go_alias_color_content_secondary)
                val fontSize:Float = ResourceHelper.getDimensionSafe(context,R.dimen.go_alias_font_size_28_18)
                setTitleAppearance(textPrimary, fontSize,0)
                setPriceStyle(textPrimary, fontSize,0)
                setTitleStyle(textPrimary, fontSize)
            }
        }

    }

    /**
     * Styles the title text and its typeface; the icon is styled separately through setTitleStyle.
     */
    fun setTitleAppearance(textColor: Int, textSize: Float,fontType:Int = 0) {
        orderTitleAndIconView.setTitleStyle(textColor,textSize)
        orderTitleAndIconView.setTypeFace(fontType)
    }

    /**
     * Passes the colour and size to the title view's icon styling, not its text;
     * setTitleAppearance covers the text.
     */
    fun setTitleStyle(textColor: Int, textSize: Float) {
        orderTitleAndIconView.setIconStyle(textColor,textSize)
    }

    fun setTitleWithTips(name: String, tips: String? = null, tipsDes: String?) {
        // TextUtils.isEmpty is true for both null and "". So name "Fee" with tips "VAT" shows "Fee
        // (VAT)", and a null or empty tips shows "Fee". tipsDes is passed on unchanged in both
        // cases.
        if (!TextUtils.isEmpty(tips)) {
            orderTitleAndIconView.setTitleAndTips("$name ($tips)",tipsDes)
        } else {
            orderTitleAndIconView.setTitleAndTips(name,tipsDes)
        }
    }
}
