/*
 * Shows one price row for merchant order details: a horizontal, vertically centred row that
 * inflates a layout holding a price TextView and a flow layout, then puts a PriceTipsView at the
 * front of that flow layout to carry the title. setTags rebuilds the flow layout each time,
 * keeping the title view first and adding one view per adapter position after it. Title and price
 * styles fall back to resource defaults for any null colour or size, and initView applies those
 * defaults once at construction.
 */
package com.garmetro.didi.global.merchant.business.order.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.tag.TagAdapter2
import com.didi.app.nova.support.util.ViewUtils
import com.didi.nova.assembly.ui.flowlayout.NovaFlowLayout
import com.didi.rfusion.utils.ResourceUtils
import com.garmetro.didi.global.merchant.R

/*
    自定义的展示 商户-订单详情 列表子item，包含 Price 和 title
*/
class OrderInfoPriceItemView2 @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    lateinit var mTvPrice: TextView
    lateinit var mNflTagContainer: NovaFlowLayout
    lateinit var orderTitleAndIconView: PriceTipsView

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // The inflate has to run before initView, because findViewById there looks up the price
        // and flow views among the children just added to this row.
        LayoutInflater.from(context).inflate(R.layout.merchant_widget_order_info_price_item_2, this)
        initView()
    }

    fun initView() {
        // The title view is created in code rather than taken from the layout, so it is added to
        // the flow layout by hand here and again in setTags.
        orderTitleAndIconView = PriceTipsView(context)
        mTvPrice = findViewById(R.id.merchant_tv_price)
        mNflTagContainer = findViewById(R.id.merchant_custom_nflv_tag_container)
        // The same dimension sets both row and child spacing; rowSpacing takes a float and
        // childSpacing an int.
        mNflTagContainer.rowSpacing = ViewUtils.getDimension(context, com.didi.global.merchant.R.dimen.merchant_pad_8_app_16_px).toFloat()
        mNflTagContainer.childSpacing = ViewUtils.getDimension(context, com.didi.global.merchant.R.dimen.merchant_pad_8_app_16_px).toInt()
        mNflTagContainer.addView(orderTitleAndIconView)
        setTitleStyle(null, null)
        setPriceStyle(null, null)
    }

    fun setPrice(realPrice: String) {
        mTvPrice.text = realPrice
    }

    fun setTags(tagAdapterList: List<TagAdapter2<*>>) {
        // removeAllViews also drops the title view, so it is added back first to stay at index 0;
        // an empty list leaves only the title.
        mNflTagContainer.removeAllViews()
        mNflTagContainer.addView(orderTitleAndIconView)
        for (tagAdapter in tagAdapterList) {
            // For example, adapters with counts 2 and 3 give the title plus 5 tag views, in
            // adapter order.
            for (i in 0 until tagAdapter.count) {
                val view = tagAdapter.getView(mNflTagContainer, i)
                mNflTagContainer.addView(view)
            }
        }
    }

    fun setTitle(name: String, iconId: Int? = null, tipsDes: String?) {
        orderTitleAndIconView.setContent(name, iconId, tipsDes)
    }

    /**
     * Each argument falls back on its own, so passing only a colour still gives the default size.
     */
    fun setTitleStyle(textColor: Int? = null, textSize: Float? = null) {
        orderTitleAndIconView.setTitleStyle(
            textColor ?: ResourceUtils.getColor(com.didi.global.merchant.R.color.merchant_color_666666),
            textSize ?: ResourceUtils.getDimension(com.didi.global.merchant.R.dimen.merchant_pad_20_app_32_px)
        )
    }

    fun setPriceStyle(textColor: Int? = null, textSize: Float? = null) {
        mTvPrice.apply {
            setTextColor(textColor ?: ResourceUtils.getColor(com.didi.global.merchant.R.color.merchant_color_000000))
            // The size is applied as raw pixels (COMPLEX_UNIT_PX), so callers must pass pixel
            // values, not sp.
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                textSize ?: ResourceUtils.getDimension(com.didi.global.merchant.R.dimen.merchant_pad_20_app_32_px)
            )
        }
    }
}
