/*
 * Shows an order's settlement fee row with its fee breakdown always expanded whenever breakdown
 * items exist. setData chooses the final-price view for the "finalPrice" style and the normal row
 * otherwise. It then shows or hides the breakdown list, clears old rows and rebuilds them from
 * detailList in the same call. Old rows are returned to a view pool when removed, and new rows are
 * drawn from it.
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
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.order.model.OrderFeeDetailItem
import com.garmetro.didi.global.merchant.business.order.model.OrderFeeSettlePrice
import com.garmetro.didi.global.merchant.business.order.util.MerchantRecyclerPool
import util.CollectionUtils

class OrderSettlePriceView3 @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var mOspivNormal: OrderInfoPriceItemView3
    private lateinit var mOsfpvFinal: OrderSettleFinalPriceView3
    private lateinit var mLlcDetail: LinearLayoutCompat
    private lateinit var priceContainer: ConstraintLayout

    private var settlePriceEntity: OrderFeeSettlePrice? = null

    private var showDetail: Boolean = false
    /**
     * Reset by clearDetail and set by loadDetailItems; setData runs them back to back, so each
     * setData call rebuilds the rows once.
     */
    private var detailLoaded: Boolean = false

    /**
     * Supplies breakdown row views; rows come back through the hierarchy listener when clearDetail
     * removes them.
     */
    private val mSettlePriceItemPool = object : MerchantRecyclerPool<OrderInfoPriceItemView3>() {

        override fun create(): OrderInfoPriceItemView3 {
            return OrderInfoPriceItemView3(context = context)
        }
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.merchant_widget_order_settle_price_3, this)
        initView()
    }

    private fun initView() {
        mOspivNormal = findViewById(R.id.merchant_custom_ospiv_normal)
        mOsfpvFinal = findViewById(R.id.merchant_custom_osfpv_final)
        mLlcDetail = findViewById(R.id.merchant_custom_llc_detail)
        priceContainer = findViewById(R.id.merchant_fl_price_container)

        mLlcDetail.orientation = LinearLayoutCompat.VERTICAL
        mLlcDetail.setDividerDrawable(
                ResourceUtils.getDrawable(R.drawable.merchant_shape_divider_order_fee_item_3)
        )
        mLlcDetail.showDividers = LinearLayoutCompat.SHOW_DIVIDER_MIDDLE

        mLlcDetail.setOnHierarchyChangeListener(object :
                ViewGroup.OnHierarchyChangeListener {
            override fun onChildViewAdded(parent: View?, child: View?) {
            }

            // Called for each child that removeAllViews drops, which returns the row to the pool.
            override fun onChildViewRemoved(parent: View, child: View) {
                if (child is OrderInfoPriceItemView3) {
                    mSettlePriceItemPool.add(child)
                }
            }
        })
    }

    /**
     * There is no user toggle here: the list is visible exactly when enable is true, so only
     * setData decides it.
     */
    private fun setEnableDetail(enable: Boolean) {
        setShowDetail(enable)
    }

    private fun setShowDetail(showable: Boolean) {
        showDetail = showable
        mLlcDetail.visibility = if (showDetail) View.VISIBLE else View.GONE
    }

    private fun clearDetail() {
        mLlcDetail.removeAllViews()
        detailLoaded = false
    }

    /**
     * Pooled rows may carry an earlier entity's content, so title with tips, description, price
     * and level style 2 are set every time; the main row in showNormalPrice uses level 0.
     */
    private fun createPriceItemView(infoPrice: OrderFeeDetailItem): View {
        val priceItem: OrderInfoPriceItemView3 = mSettlePriceItemPool.get()
        priceItem.setTitleWithTips(
                infoPrice.title,
                infoPrice.tips,
                infoPrice.iDesc
        )
        priceItem.setPrice(infoPrice.displayText)
        priceItem.setItemLevelStyle(2)

        return priceItem
    }

    private fun loadDetailItems() {
        val detailItems = settlePriceEntity?.detailList
        // Passes only when setEnableDetail made the list VISIBLE, that is, when detailList is
        // non-empty; each item then becomes one full-width row.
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

    private fun showFinalPrice(settlePriceEntity: OrderFeeSettlePrice) {
        mOspivNormal.visibility = View.GONE
        mOsfpvFinal.visibility = View.VISIBLE
        mOsfpvFinal.setData(settlePriceEntity)
    }

    @SuppressLint("FallThrough")
    fun showNormalPrice(settlePriceEntity: OrderFeeSettlePrice) {
        mOspivNormal.visibility = View.VISIBLE
        mOsfpvFinal.visibility = View.GONE

        mOspivNormal.setItemLevelStyle(0)
        mOspivNormal.setTitleWithTips(settlePriceEntity.title,
                settlePriceEntity.tips, settlePriceEntity.iDesc)
        mOspivNormal.setPrice(settlePriceEntity.displayText)

        // Only the two deduction styles make a price color call here; highlightPrice and every
        // other style get no color call.
        if (settlePriceEntity.style == "deductionPrice"
                || settlePriceEntity.style == "deductionHighlightPrice") {
            mOspivNormal.setPriceColor(ResourceUtils.getColor(2131101524))
        }
    }

    @SuppressLint("FallThrough")
    fun setData(settlePriceEntity: OrderFeeSettlePrice) {
        this.settlePriceEntity = settlePriceEntity
        if (settlePriceEntity.style == "finalPrice") {
            showFinalPrice(settlePriceEntity)
        } else {
            showNormalPrice(settlePriceEntity)
        }

        // The list is visible only for a non-empty detailList by CollectionUtils.isEmpty.
        // clearDetail then removes old rows, and loadDetailItems builds the new ones at once
        // because the list is already VISIBLE.
        setEnableDetail(!CollectionUtils.isEmpty(this.settlePriceEntity!!.detailList))
        clearDetail()
        loadDetailItems()
    }

}
