/*
 * Shows one settlement fee row for an order and, on demand, a collapsible list of its fee
 * breakdown. setData picks between the final-price view and the styled normal row by the entity's
 * style string, then resets the breakdown: it collapses the list, removes old rows and clears
 * detailLoaded. Rows are built lazily, because only a tap on the price container expands the list
 * and lets loadDetailItems fill it from detailList. Removed rows go back to a view pool, and new
 * rows are taken from it.
 */
package com.garmetro.didi.global.merchant.business.order.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import com.didi.rfusion.utils.ResourceUtils
import com.didi.rfusion.widget.RFIconView
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.order.model.OrderFeeDetailItem
import com.garmetro.didi.global.merchant.business.order.model.OrderFeeSettlePrice
import com.garmetro.didi.global.merchant.business.order.util.MerchantRecyclerPool
import util.CollectionUtils

/**
 * 费用结算
 *
 * 风格为 finalPrice 时展示最终价格
 */
class OrderSettlePriceView2 @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var mOspivNormal: OrderSettlePriceItemView2
    private lateinit var mOsfpvFinal: OrderSettleFinalPriceView2
    private lateinit var mRivArrow: RFIconView
    private lateinit var mLlcDetail: LinearLayoutCompat
    private lateinit var mClPriceContainer: ConstraintLayout

    /**
     * Last entity passed to setData; loadDetailItems reads its detailList later, when a tap
     * expands the list.
     */
    private var settlePriceEntity: OrderFeeSettlePrice? = null

    private var showDetail: Boolean = false
    /**
     * True once the current detailList has been turned into rows; it stops a second expand from
     * adding duplicates and is reset only by clearDetail.
     */
    private var detailLoaded: Boolean = false

    /**
     * Pool of breakdown row views: rows are taken in createPriceItemView and handed back by the
     * hierarchy listener when removed from mLlcDetail.
     */
    private val mSettlePriceItemPool = object : MerchantRecyclerPool<OrderSettlePriceItemView2>() {

        override fun create(): OrderSettlePriceItemView2 {
            return OrderSettlePriceItemView2(context = context)
        }
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.merchant_widget_order_settle_price_2, this)
        initView()
    }

    private fun initView() {
        mOspivNormal = findViewById(R.id.merchant_custom_ospiv_normal)
        mOsfpvFinal = findViewById(R.id.merchant_custom_osfpv_final)
        mRivArrow = findViewById(R.id.merchant_custom_rfiv_arrow)
        mLlcDetail = findViewById(R.id.merchant_custom_llc_detail)
        mClPriceContainer = findViewById(R.id.merchant_fl_price_container)

        mLlcDetail.orientation = LinearLayoutCompat.VERTICAL
        mLlcDetail.setDividerDrawable(
                ResourceUtils.getDrawable(R.drawable.merchant_shape_divider_order_fee_item)
        )
        mLlcDetail.showDividers = LinearLayoutCompat.SHOW_DIVIDER_MIDDLE

        // Order matters: the toggle runs first so the list is VISIBLE when loadDetailItems checks
        // it; collapsing leaves built rows in place, so re-expanding shows them without
        // rebuilding.
        mClPriceContainer.setOnClickListener {
            toggleDetail()
            loadDetailItems()
        }

        mLlcDetail.setOnHierarchyChangeListener(object :
                ViewGroup.OnHierarchyChangeListener {
            override fun onChildViewAdded(parent: View?, child: View?) {
            }

            // removeAllViews in clearDetail reports each removed child here, which is how old rows
            // get back into the pool.
            override fun onChildViewRemoved(parent: View, child: View) {
                if (child is OrderSettlePriceItemView2) {
                    mSettlePriceItemPool.add(child)
                }
            }
        })
    }

    /**
     * Always collapses the list; when disabled, the arrow becomes INVISIBLE, keeping its space,
     * and the container's clickable flag is cleared.
     */
    private fun setEnableDetail(enable: Boolean) {
        setShowDetail(false)
        mRivArrow.visibility = if (!enable) View.INVISIBLE else View.VISIBLE
        mClPriceContainer.isClickable = enable
    }

    private fun toggleDetail() {
        setShowDetail(!showDetail)
    }

    private fun setShowDetail(showable: Boolean) {
        showDetail = showable
        // The arrow shows the spread icon while expanded and the pickup icon while collapsed.
        mRivArrow.text =
                if (showable)
                    context.getString(com.didi.rfusion.R.string.rf_icon_outline_spread)
                else
                    context.getString(com.didi.rfusion.R.string.rf_icon_outline_pickup)
        mLlcDetail.visibility = if (showDetail) View.VISIBLE else View.GONE
    }

    private fun clearDetail() {
        mLlcDetail.removeAllViews()
        detailLoaded = false
    }

    /**
     * Pooled rows may still hold text and styling from an earlier entity, so title, price and both
     * appearances are set on every use; name and price share one font size and differ only in
     * color.
     */
    private fun createPriceItemView(infoPrice: OrderFeeDetailItem): View {
        val priceItem: OrderSettlePriceItemView2 = mSettlePriceItemPool.get()
        priceItem.setName(infoPrice.title)
        priceItem.setPrice(infoPrice.displayText)

        priceItem.setNameAppearance(
                ResourceUtils.getColor(priceItem.context, com.didi.global.merchant.R.color.merchant_color_666666),
                ResourceUtils.getDimension(
                        priceItem.context,
                        com.didi.global.merchant.R.dimen.merchant_font_pad_16_app_28_px
                )
        )

        priceItem.setPriceAppearance(
                ResourceUtils.getColor(priceItem.context, com.didi.global.merchant.R.color.merchant_color_000000),
                ResourceUtils.getDimension(
                        priceItem.context,
                        com.didi.global.merchant.R.dimen.merchant_font_pad_16_app_28_px
                )
        )
        return priceItem
    }

    private fun loadDetailItems() {
        val detailItems = settlePriceEntity?.detailList
        // Does nothing while collapsed or already loaded; a null detailList still marks the list
        // as loaded and leaves it empty.
        if (mLlcDetail.visibility == View.VISIBLE && !detailLoaded) {
            detailItems?.forEach {
                mLlcDetail.addView(
                        createPriceItemView(infoPrice = it),
                        ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                        ))
            }
            detailLoaded = true
        }
    }

    /**
     * Hides the normal row and hands the whole entity to the final-price view; setData sends only
     * the "finalPrice" style here.
     */
    fun showFinalPrice(settlePriceEntity: OrderFeeSettlePrice) {
        mOspivNormal.visibility = View.GONE
        mOsfpvFinal.visibility = View.VISIBLE
        mOsfpvFinal.setData(settlePriceEntity)
    }

    /**
     * Maps the style string to price color, price size and a highlight flag, while name color and
     * size stay fixed. For example, "deductionHighlightPrice" takes the deduction color with the
     * larger 28/40 size and passes 1 as the highlight argument, while any unknown style falls to
     * else: black, 20/32 size, 0.
     */
    @SuppressLint("FallThrough")
    fun showNormalPrice(settlePriceEntity: OrderFeeSettlePrice, enableExpand: Boolean) {
        mOspivNormal.visibility = View.VISIBLE
        mOsfpvFinal.visibility = View.GONE

        val nameColor = ResourceUtils.getColor(com.didi.global.merchant.R.color.merchant_color_666666)
        val nameSize = ResourceUtils.getDimension(com.didi.global.merchant.R.dimen.merchant_font_pad_20_app_32_px)
        val isHighLightPrice: Boolean
        val priceColor: Int
        val priceSize: Float
        when (settlePriceEntity.style) {
            "highlightPrice" -> {
                isHighLightPrice = true
                priceColor = ResourceUtils.getColor(com.didi.global.merchant.R.color.merchant_color_000000)
                priceSize = ResourceUtils.getDimension(com.didi.global.merchant.R.dimen.merchant_font_pad_28_app_40_px)

            }
            "deductionPrice" -> {
                isHighLightPrice = false
                priceColor = ResourceUtils.getColor(2131101524)
                priceSize = ResourceUtils.getDimension(com.didi.global.merchant.R.dimen.merchant_font_pad_20_app_32_px)
            }
            "deductionHighlightPrice" -> {
                isHighLightPrice = true
                priceColor = ResourceUtils.getColor(2131101524)
                priceSize = ResourceUtils.getDimension(com.didi.global.merchant.R.dimen.merchant_font_pad_28_app_40_px)
            }
            else -> {
                isHighLightPrice = false
                priceColor = ResourceUtils.getColor(com.didi.global.merchant.R.color.merchant_color_000000)
                priceSize = ResourceUtils.getDimension(com.didi.global.merchant.R.dimen.merchant_font_pad_20_app_32_px)
            }
        }

        mOspivNormal.setPadding(
                mOspivNormal.paddingLeft,
                mOspivNormal.paddingTop,
                mOspivNormal.paddingRight,
                mOspivNormal.paddingBottom
        )
        mOspivNormal.setNameAppearance(nameColor, nameSize)
        mOspivNormal.setPriceAppearance(priceColor, priceSize,
                if (isHighLightPrice) 1 else 0)
        mOspivNormal.setName(settlePriceEntity.title)
        mOspivNormal.setPrice(settlePriceEntity.displayText)
        mOspivNormal.setTip(settlePriceEntity.tips)
        mOspivNormal.setPopupTip(settlePriceEntity.desc)
    }

    /**
     * enableExpand defaults to true; the breakdown becomes expandable only when it is true and
     * detailList is non-empty by CollectionUtils.isEmpty.
     */
    @SuppressLint("FallThrough")
    fun setData(settlePriceEntity: OrderFeeSettlePrice, enableExpand: Boolean = true) {
        this.settlePriceEntity = settlePriceEntity
        when (settlePriceEntity.style) {
            "finalPrice" -> {
                showFinalPrice(settlePriceEntity)
            }
            else -> {
                showNormalPrice(settlePriceEntity, enableExpand)
            }
        }
        setEnableDetail(enableExpand && !CollectionUtils.isEmpty(this.settlePriceEntity!!.detailList))
        // Returns the old rows to the pool and resets detailLoaded so that the new entity's
        // breakdown can be built.
        clearDetail()
        // setEnableDetail has just collapsed the list, so this call adds nothing; rows are built
        // on the first tap that expands the list.
        loadDetailItems()
    }

}
