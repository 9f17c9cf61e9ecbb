/*
 * Lays out an order's price list as vertically stacked groups of rows, with info groups before
 * settle groups and a divider between neighbouring groups. setData empties the view and rebuilds
 * it from an OrderFeeModel. Each inner list becomes one nested vertical container, and its rows
 * are fetched from one of two pools. Removing the old containers runs the hierarchy listener,
 * which puts their rows back into the matching pool and empties each container, so rows are reused
 * across calls. Each row receives only its own item.
 */
package com.garmetro.didi.global.merchant.business.order.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import com.didi.rfusion.utils.ResourceUtils
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.order.model.OrderFeeDetailItem
import com.garmetro.didi.global.merchant.business.order.model.OrderFeeSettlePrice
import com.garmetro.didi.global.merchant.business.order.util.MerchantRecyclerPool

/**
 * 价格列表控件
 */
@SuppressLint("ConstantName", "TypeName", "FallThrough")
class OrderFeeView3 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayoutCompat(context, attrs, defStyleAttr) {

    init {
        orientation = VERTICAL
        dividerDrawable = ResourceUtils.getDrawable(context, R.drawable.merchant_shape_divider_order_fee_3)
        showDividers = SHOW_DIVIDER_MIDDLE
        // The pools are declared further down, but the listener touches them only on removal,
        // which comes after construction, so they are initialised by then.
        setOnHierarchyChangeListener(object : OnHierarchyChangeListener {
            override fun onChildViewAdded(parent: View, child: View) {
            }

            override fun onChildViewRemoved(parent: View, child: View) {
                if (child !is LinearLayoutCompat) return

                // 回收子行到缓冲池
                for (index in 0 until child.childCount) {
                    val childAt = child.getChildAt(index)
                    if (childAt is OrderInfoPriceView3) {
                        mInfoPricePool.add(childAt)
                    } else if (childAt is OrderSettlePriceView3) {
                        mSettlePricePool.add(childAt)
                    }
                }

                // Rows must lose their parent before they can join a new group, because addView
                // fails on a view that is already attached.
                child.removeAllViews()
            }
        })
    }

    /**
     * 对象缓冲池
     */
    private val mInfoPricePool = object : MerchantRecyclerPool<OrderInfoPriceView3>() {
        override fun create(): OrderInfoPriceView3 {
            return OrderInfoPriceView3(context)
        }
    }

    private val mSettlePricePool = object : MerchantRecyclerPool<OrderSettlePriceView3>() {
        override fun create(): OrderSettlePriceView3 {
            return OrderSettlePriceView3(context)
        }
    }

    /**
     * 创建一组结算价格行
     */
    private fun createSettlePriceGroup(
        settlePrices: List<OrderFeeSettlePrice>,
    ): ViewGroup {
        val views = settlePrices.map { createSettlePriceView(it) }
        return createGroup(views)
    }

    /**
     * 创建一组行
     */
    private fun createGroup(views: List<View>): ViewGroup {
        val group = LinearLayoutCompat(context)
        group.orientation = VERTICAL
        // Dividers go before, between and after the rows, so a group of two rows draws three.
        group.showDividers = SHOW_DIVIDER_BEGINNING or SHOW_DIVIDER_MIDDLE or SHOW_DIVIDER_END
        group.dividerDrawable = ResourceUtils.getDrawable(context, R.drawable.merchant_shape_divider_order_fee_item)
        views.forEach {
            group.addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        }
        return group
    }

    private fun createSettlePriceView(
        settlePriceEntity: OrderFeeSettlePrice,
    ): View {
        // Reuses a pooled row and overwrites its content with this item.
        val view = mSettlePricePool.get()
        view.setData(settlePriceEntity)
        return view
    }

    /**
     * 设置数据列表
     */
    fun setData(orderFeeModel: OrderFeeModel) {
        // Every existing group passes through the listener here, so pooled rows are ready for the
        // groups built next.
        removeAllViews()
        // Null lists are skipped, and an empty inner list gives a group with no rows.
        orderFeeModel.infoPriceGroups?.forEach { infoPriceGroup ->
            addView(createInfoPriceGroup(infoPriceGroup), LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        }
        orderFeeModel.settlePriceGroups?.forEach { settlePriceGroup ->
            addView(createSettlePriceGroup(settlePriceGroup), LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        }
    }

    /**
     * 创建一组行
     */
    private fun createInfoPriceGroup(infoPriceGroup: List<OrderFeeDetailItem>): ViewGroup {
        val views = infoPriceGroup.map { createInfoPriceView(it) }
        return createGroup(views)
    }

    private fun createInfoPriceView(infoPrice: OrderFeeDetailItem): View {
        val view = mInfoPricePool.get()
        view.setData(infoPrice)
        return view
    }

    companion object {
        const val TAG = "OrderFeeView3"

        data class OrderFeeModel(
            val infoPriceGroups: List<List<OrderFeeDetailItem>>?,
            val settlePriceGroups: List<List<OrderFeeSettlePrice>>?,
        )
    }
}
