/*
 * Renders one order row of the search result list for entities whose orderIndex is zero or more
 * and whose checked flag is false. The binder accepts such entities and creates an
 * OrderSearchItemHolder, handing it the highlight provider. The holder looks up its child views
 * once in initView, then fills them from each entity in setData. Most parts of the row are shown
 * or hidden per entity, and the order ID line is chosen by the length of the provider's highlight
 * key.
 */
package com.garmetro.didi.global.merchant.business.order.ui.history.app.binder

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import com.didi.app.nova.support.util.ViewUtils
import com.didi.global.merchant.foundation.utility.utils.LocalizationUtils
import com.didi.global.merchant.foundation.utility.utils.StringUtils
import com.didi.global.merchant.foundation.utility.utils.TextUtils
import com.didi.global.merchant.foundation.widget.listview.BaseBinder
import com.didi.global.merchant.foundation.widget.listview.BaseHolder
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.order.model.OrderListItemEntity
import com.garmetro.didi.global.merchant.business.order.model.OrderSummaryModel
import com.garmetro.didi.global.merchant.business.order.widget.OrderNumberView
import com.garmetro.didi.global.merchant.business.order.widget.OrderStatusView
import com.garmetro.didi.global.merchant.common.component.search.result.SearchResultHighlightProvider

@SuppressLint("ParameterName")
class OrderHistoryListBinder(
    var mListener: SearchResultHighlightProvider? = null
) : BaseBinder<OrderListItemEntity>() {

    /**
     * Non-null items with a negative orderIndex go to OrderSearchHeadBinder and checked ones go to
     * OrderHistoryListBinder2, so these three conditions never accept the same entity.
     */
    override fun extraCanBindCondition(item: OrderListItemEntity?): Boolean {
        return item != null && item.orderIndex >= 0 && !item.checked
    }

    override fun bindDataType(): Class<out OrderListItemEntity> {
        return OrderListItemEntity::class.java
    }

    /**
     * The holder receives the listener value held at creation, so assigning mListener afterwards
     * only reaches holders created later.
     */
    override fun createItemHolder(): BaseHolder<*> {
        return OrderSearchItemHolder(mListener)
    }

    @SuppressLint("ParameterName")
    class OrderSearchItemHolder(
        private val mListener: SearchResultHighlightProvider?
    ) : BaseHolder<OrderListItemEntity>() {
        /**
         * Every view field stays null until initView fills it. setData skips a null view through
         * safe calls, except the number view: the color call unwraps it with !!, so it must be
         * found.
         */
        private var mNumberView: OrderNumberView? = null
        private var mStatusView: OrderStatusView? = null
        private var mTvPay: TextView? = null
        private var mTvDeliveryType: TextView? = null
        private var mTvInfo: TextView? = null
        private var mTvInCome: TextView? = null
        private var mTvDate: TextView? = null
        private var mTvOrderId: TextView? = null

        override fun getLayoutId(): Int {
            return R.layout.merchant_item_app_order_search
        }

        override fun initView(itemView: View) {
            mNumberView = findViewById(R.id.merchant_custom_onv_order_number)
            mStatusView = findViewById(R.id.merchant_custom_osv_order_status)
            mTvPay = findViewById(R.id.merchant_tv_pay_label)
            mTvDeliveryType = findViewById(R.id.merchant_tv_delivery_type)
            mTvInfo = findViewById(R.id.merchant_tv_order_abnormal_info)
            mTvInCome = findViewById(R.id.merchant_tv_price_value)
            mTvDate = findViewById(R.id.merchant_tv_time_value)
            mTvOrderId = findViewById(R.id.merchant_tv_order_id)
        }

        /**
         * A null order leaves the row as it was.
         */
        override fun setData(order: OrderListItemEntity?) {
            order?.let {
                mNumberView?.text = it.orderIndex.toString()
                ViewUtils.setTextColorRes(mNumberView!!, com.didi.global.merchant.R.color.merchant_color_333333)
                // Writes the color onto the entity itself, before the status model is built from
                // that entity.
                it.displayInfo.colorRes = com.didi.global.merchant.R.color.merchant_color_333333
                mStatusView?.setData(OrderSummaryModel.fromEntity(it))

                // Each optional label sets its visibility in both branches, so a row never keeps a
                // label from an earlier entity.
                if (it.hasPayTag()) {
                    mTvPay?.visibility = View.VISIBLE
                    mTvPay?.text = it.payTag.displayText
                } else {
                    mTvPay?.visibility = View.GONE
                }

                if (it.isSpecialDelivery) {
                    mTvDeliveryType?.visibility = View.VISIBLE
                    mTvDeliveryType?.text = it.deliveryTypeText
                } else {
                    mTvDeliveryType?.visibility = View.GONE
                }

                if (StringUtils.isEmpty(it.displayInfo.tips)) {
                    mTvInfo?.visibility = View.GONE
                } else {
                    mTvInfo?.apply {
                        visibility = View.VISIBLE
                        text = context.getString(R.string.merchant_order_highlight_format, it.displayInfo.tips)
                    }
                }
                mTvDate?.text = LocalizationUtils.DateUtils.getPartDateTime(it.createTimeOffsetInfo.timestamp)
                mTvInCome?.text = it.expectedIncomeDisplay


                // The key length picks the order ID display. No provider gives a null length and
                // hides the line. A length of 4 or less, including an empty key, shows the plain
                // formatted ID. Anything longer goes to setBrandText with the key; for example,
                // the key 12345 has length 5.
                val highlightKey = mListener?.getHighLightKey2()
                var index : Int? = highlightKey?.length
                val text = mTvOrderId?.context?.getString(R.string.merchant_order_id_format, it.orderId)
                // Made visible first so a row hidden on an earlier bind reappears; only the null
                // case below hides it again.
                mTvOrderId?.visibility = View.VISIBLE
                if (index == null) {
                    mTvOrderId?.visibility = View.GONE
                } else if (index == 4) {
                    mTvOrderId?.text = text
                } else if (index < 4) {
                    mTvOrderId?.text = text
                } else {
                    TextUtils.setBrandText( mTvOrderId,text, highlightKey)
                }
            }
        }
    }
}
