/*
 * Renders an order's fee breakdown as a vertical stack of groups, and each group is a nested
 * vertical list of price rows. bind clears the view and then builds one group per inner list, with
 * info groups first and settle groups after. It takes the rows from two pools. Clearing the view
 * fires the hierarchy listener, which returns each removed group's rows to their pool and detaches
 * them, so the next bind reuses the same row views. Dividers go between groups at this level and
 * around every row inside a group.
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

@SuppressLint("ConstantName", "TypeName", "FallThrough")
class OrderFeeView2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayoutCompat(context, attrs, defStyleAttr) {

    init {
        orientation = LinearLayoutCompat.VERTICAL
        dividerDrawable = ResourceUtils.getDrawable(context, R.drawable.merchant_shape_divider_order_fee)
        // Outer dividers appear only between groups: two groups get one divider, and a single
        // group gets none.
        showDividers = SHOW_DIVIDER_MIDDLE
        // The pools are declared below, but setting the listener here still works: property
        // initializers run in declaration order, and the listener reads the pools only when a
        // child is removed after construction.
        setOnHierarchyChangeListener(object : OnHierarchyChangeListener {
            override fun onChildViewAdded(parent: View, child: View) {
            }

            override fun onChildViewRemoved(parent: View, child: View) {
                // Only group containers hold pooled rows, so any other removed child is left
                // alone.
                if (child !is LinearLayoutCompat) return

                // 回收子行到缓冲池
                for (index in 0 until child.childCount) {
                    val childAt = child.getChildAt(index)
                    // Rows are sorted back by type, so each pool hands out only its own kind of
                    // row.
                    if (childAt is OrderInfoPriceView2) {
                        mInfoPricePool.add(childAt)
                    } else if (childAt is OrderSettlePriceView2) {
                        mSettlePricePool.add(childAt)
                    }
                }

                // This frees each row from its old group. addView rejects a view that still has a
                // parent, so without this a pooled row could not join a new group.
                child.removeAllViews()
            }
        })
    }

    /**
     * 对象缓冲池
     */
    private val mInfoPricePool = object : MerchantRecyclerPool<OrderInfoPriceView2>() {
        override fun create(): OrderInfoPriceView2 {
            return OrderInfoPriceView2(context)
        }
    }
    private val mSettlePricePool = object : MerchantRecyclerPool<OrderSettlePriceView2>() {
        override fun create(): OrderSettlePriceView2 {
            return OrderSettlePriceView2(context)
        }
    }

    /**
     * 设置数据
     */
    fun bind(orderFeeModel: OrderFeeModel, enableExpand: Boolean = true) {
        // This triggers the listener for every current group, which refills the pools before rows
        // are requested below.
        removeAllViews()
        // A null list adds no groups, and an empty inner list still adds an empty group container.
        orderFeeModel.infoPriceGroups?.forEach { infoPriceGroup ->
            addView(createInfoPriceGroup(infoPriceGroup, enableExpand), LinearLayoutCompat.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        }
        orderFeeModel.settlePriceGroups?.forEach { settlePriceGroup ->
            addView(createSettlePriceGroup(settlePriceGroup, enableExpand), LinearLayoutCompat.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        }
    }

    /**
     * 创建一组价格行
     */
    private fun createGroup(views: List<View>): ViewGroup {
        val group = LinearLayoutCompat(context)
        group.orientation = LinearLayoutCompat.VERTICAL
        // Inside a group a divider goes before, between and after the rows: three rows get four
        // dividers.
        group.showDividers = LinearLayoutCompat.SHOW_DIVIDER_BEGINNING or LinearLayoutCompat.SHOW_DIVIDER_MIDDLE or LinearLayoutCompat.SHOW_DIVIDER_END
        group.dividerDrawable = ResourceUtils.getDrawable(context, R.drawable.merchant_shape_divider_order_fee_item)
        views.forEach {
            group.addView(it, LinearLayoutCompat.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        }
        return group
    }

    /**
     * 创建一组结算价格行
     */
    private fun createSettlePriceGroup(settlePrices: List<OrderFeeSettlePrice>, enableExpand: Boolean): ViewGroup {
        val views = settlePrices.map { createSettlePriceView(it, enableExpand) }
        return createGroup(views)
    }

    /**
     * 创建结算价格行
     */
    private fun createSettlePriceView(settlePriceEntity: OrderFeeSettlePrice, enableExpand: Boolean): View {
        // The row is reused from the pool rather than built each time, and every row in one bind
        // gets the same enableExpand flag.
        val view = mSettlePricePool.get()
        view.setData(settlePriceEntity, enableExpand)
        return view
    }

    /**
     * 创建一组信息价格行
     */
    private fun createInfoPriceGroup(infoPriceGroup: List<OrderFeeDetailItem>, enableExpand: Boolean): ViewGroup {
        val views = infoPriceGroup.map { createInfoPriceView(it, enableExpand) }
        return createGroup(views)
    }

    /**
     * 创建信息价格行
     */
    private fun createInfoPriceView(infoPrice: OrderFeeDetailItem, enableExpand: Boolean): View {
        val view = mInfoPricePool.get()
        view.bind(infoPrice, enableExpand)
        return view
    }

    companion object {
        const val TAG = "OrderFeeView2"

        /**
         * 模型
         * [infoPriceGroups] 价格分组
         * [settlePriceGroups] 结算分组
         */
        data class OrderFeeModel(
            val infoPriceGroups: List<List<OrderFeeDetailItem>>?,
            val settlePriceGroups: List<List<OrderFeeSettlePrice>>?,
        )
    }
}
