/*
 * Shows the sticky header above the order history rows, switching between two included header
 * layouts. When the OrderStickyHeader has visible set, the second header is shown and its column
 * titles are hidden by the same key strings the row binder uses. Otherwise the first header is
 * shown, and its columns are left untouched.
 */
package com.garmetro.didi.global.merchant.business.order.ui.history.pad.binder

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import com.didi.global.merchant.foundation.widget.listview.BaseBinder
import com.didi.global.merchant.foundation.widget.listview.BaseHolder
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.order.model.BaseModel
import com.garmetro.didi.global.merchant.business.order.model.OrderStickyHeader

/**
 * 订单历史列表表头
 */
@SuppressLint("ParameterName")
class OrderHistoryListHeaderBinder :
    BaseBinder<BaseModel>() {

    override fun bindDataType() = OrderStickyHeader::class.java

    override fun createItemHolder(): BaseHolder<*> {
        return OrderHistoryHeaderHolder()
    }

    /**
     * Holds both header variants plus the column titles found inside the second one.
     */
    class OrderHistoryHeaderHolder : BaseHolder<OrderStickyHeader>() {
        private var mViewHeaderV1: View? = null
        private var mViewHeaderV2: View? = null

        private var mTvOrderNo: TextView? = null
        private var mTvOrderTime: TextView? = null
        private var mTvOrderSale: TextView? = null
        private var mTvOrderIncome: TextView? = null
        private var mTvOrderStatus: TextView? = null
        private var mTvOrderAbnormal: TextView? = null
        private var mTvOrderResponse: TextView? = null
        private var mTvOrderAppealStatus: TextView? = null
        private var mTvOrderIncomeLoss: TextView? = null
        private var mTvOrderDeliveryMethodName: TextView? = null

        // 隐藏
        fun hideColumns(columns: List<String>?) {
            // These keys must match the ones in OrderHistoryListBinder2, so a hidden header title
            // and its row cells disappear together.
            setColumnVisibility(mTvOrderNo, "displayNum", columns)
            setColumnVisibility(mTvOrderTime, "createTimeOffsetInfo", columns)
            setColumnVisibility(mTvOrderSale, "subtotalDisplay", columns)
            setColumnVisibility(mTvOrderIncome, "orderIncomeDisplay", columns)
            setColumnVisibility(mTvOrderStatus, "displayInfo", columns)
            setColumnVisibility(mTvOrderAbnormal, "initiator", columns)
            setColumnVisibility(mTvOrderResponse, "responsible", columns)
            setColumnVisibility(mTvOrderAppealStatus, "appealStatus", columns)
            setColumnVisibility(mTvOrderIncomeLoss, "incomeReduceDisplay", columns)
            setColumnVisibility(mTvOrderDeliveryMethodName, "deliveryTypeText", columns)
        }

        /**
         * The column is GONE when columns contains the name, and VISIBLE otherwise. A null list
         * shows every column.
         */
        fun setColumnVisibility(columnView: View?, columnName: String, columns: List<String>?) {
            columnView ?: return
            columnView.visibility = if (columns?.contains(columnName) == true) View.GONE else View.VISIBLE
        }

        override fun getLayoutId(): Int = R.layout.merchant_item_order_history_list_header

        /**
         * The title views are searched only inside the second header. If that include is missing,
         * all of them stay null and hideColumns does nothing.
         */
        override fun initView(itemView: View?) {
            mViewHeaderV1 = findViewById(R.id.merchant_include_history_feed_header1)
            mViewHeaderV2 = findViewById(R.id.merchant_include_history_feed_header2)
            mTvOrderNo = mViewHeaderV2?.findViewById(R.id.merchant_tv_order_history_order_no)
            mTvOrderTime = mViewHeaderV2?.findViewById(R.id.merchant_tv_order_history_order_time)
            mTvOrderSale = mViewHeaderV2?.findViewById(R.id.merchant_tv_order_history_order_sale)
            mTvOrderIncome = mViewHeaderV2?.findViewById(R.id.merchant_tv_order_history_order_income)
            mTvOrderStatus = mViewHeaderV2?.findViewById(R.id.merchant_tv_order_history_order_status)
            mTvOrderAbnormal = mViewHeaderV2?.findViewById(R.id.merchant_tv_order_history_order_abnormal)
            mTvOrderResponse = mViewHeaderV2?.findViewById(R.id.merchant_tv_order_history_order_response)
            mTvOrderAppealStatus = mViewHeaderV2?.findViewById(R.id.merchant_tv_order_history_order_appeal_status)
            mTvOrderIncomeLoss = mViewHeaderV2?.findViewById(R.id.merchant_tv_order_history_order_income_loss)
            mTvOrderDeliveryMethodName = mViewHeaderV2?.findViewById(R.id.merchant_tv_delivery_method_name)
        }

        /**
         * For example, visible=true with labels ["responsible"] shows the second header with the
         * responsible title hidden. With visible=false, the first header is shown, and labels are
         * ignored.
         */
        override fun setData(item: OrderStickyHeader?) {
            item ?: return
            if (item.visible) {
                mViewHeaderV1?.visibility = View.GONE
                mViewHeaderV2?.visibility = View.VISIBLE
                hideColumns(item.labels)
            } else {
                mViewHeaderV1?.visibility = View.VISIBLE
                mViewHeaderV2?.visibility = View.GONE
            }
        }
    }
}
