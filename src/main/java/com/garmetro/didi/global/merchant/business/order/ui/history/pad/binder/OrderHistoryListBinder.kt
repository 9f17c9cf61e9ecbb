/*
 * Shows order entities as rows of an order history list and highlights the search key in one of
 * three fields. The binder accepts only a non-null OrderListItemEntity whose isChecked is false.
 * Each holder it creates gets the binder's optional highlight provider. A holder looks up its
 * TextViews once in initView, and then setData fills them. The length of the provider's
 * highLightKey2 decides whether the order index, the order id or the phone gets the setBrandText
 * highlight, while all other fields are filled the same way every time.
 */
package com.garmetro.didi.global.merchant.business.order.ui.history.pad.binder

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import com.didi.global.merchant.foundation.utility.utils.LocalizationUtils
import com.didi.global.merchant.foundation.utility.utils.StringUtils
import com.didi.global.merchant.foundation.utility.utils.TextUtils
import com.didi.global.merchant.foundation.widget.listview.BaseBinder
import com.didi.global.merchant.foundation.widget.listview.BaseHolder
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.order.model.BaseModel
import com.garmetro.didi.global.merchant.business.order.model.OrderListItemEntity
import com.garmetro.didi.global.merchant.common.component.search.result.SearchResultHighlightProvider

/**
 * 订单搜索结果 ListBinder
 */
@SuppressLint("ParameterName")
class OrderHistoryListBinder(@JvmField val listener: SearchResultHighlightProvider? = null)
    : BaseBinder<BaseModel>() {

    companion object {
        /**
         * Shown in the status description view whenever the entity's tips are empty.
         */
        const val PLACEHOLDER = "-"
    }

    /**
     * Rejects null items, items of other BaseModel types, and entities whose isChecked is true.
     */
    override fun extraCanBindCondition(item: BaseModel?): Boolean {
        return item != null && item is OrderListItemEntity && !item.isChecked
    }

    override fun bindDataType(): Class<out BaseModel> {
        return OrderListItemEntity::class.java
    }

    /**
     * Every holder gets the same listener, so each row reads the current highlight key when it is
     * bound, not when it is created.
     */
    override fun createItemHolder(): BaseHolder<*> {
        return OrderHistorySearchHolder(listener)
    }


    class OrderHistorySearchHolder(private val mListener : SearchResultHighlightProvider?)
            : BaseHolder<OrderListItemEntity>() {

        /**
         * The view fields stay null until initView runs, and every later use is a safe call, so
         * calling setData earlier changes no view.
         */
        private var mOrderNo : TextView? = null
        private var mOrderNum : TextView? = null
        private var mOrderStatusDesc : TextView? = null
        private var mOrderTime : TextView? = null
        private var mOrderCustomerName : TextView? = null
        private var mOrderCustomerPhone : TextView? = null
        private var mOrderIncome : TextView? = null
        private var mOrderPayTag : TextView? = null
        private var mStatusDesc: TextView? = null

        private var mDeliveryMethod : TextView? = null

        override fun getLayoutId(): Int {
            return R.layout.merchant_item_order_history_feed
        }

        override fun initView(itemView: View) {
            mOrderNo = findViewById(R.id.merchant_tv_order_history_order_no)
            mOrderNum = findViewById(R.id.merchant_tv_order_history_order_num)
            mOrderStatusDesc = findViewById(R.id.merchant_tv_order_history_order_status)
            mOrderTime = findViewById(R.id.merchant_tv_order_history_order_time)
            mOrderCustomerName = findViewById(R.id.merchant_tv_order_history_order_customer_name)
            mOrderCustomerPhone = findViewById(R.id.merchant_tv_order_history_order_customer_phone)
            mOrderIncome = findViewById(R.id.merchant_tv_order_history_order_income)
            mOrderPayTag = findViewById(R.id.merchant_tv_order_history_order_pay_tag)
            mStatusDesc = findViewById(R.id.merchant_tv_order_history_status_desc)

            mDeliveryMethod = findViewById(R.id.merchant_tv_order_delivery_method)
        }

        /**
         * Null data returns at once, so every view keeps whatever it showed before.
         */
        override fun setData(data: OrderListItemEntity?) {
            if (data == null) {
                return
            }
            // orderIndex is turned into text here, while orderId is used as it is.
            val orderNo = data.orderIndex.toString()
            val orderNum = data.orderId
            val phone = data.receiverInfo?.phone


            val highLightKey = mListener?.highLightKey2
            // The length is null when there is no provider or no key, and that case is tested
            // first so the later branches compare a non-null Int.
            val textLength = highLightKey?.length
            when {
                textLength == null -> {
                    mOrderNo?.setText(orderNo)
                    mOrderNum?.setText(orderNum)

                    val receiverInfo = data.receiverInfo
                    if (receiverInfo != null && !android.text.TextUtils.isEmpty(receiverInfo.phone)) {
                        mOrderCustomerPhone?.setVisibility(View.VISIBLE)
                        mOrderCustomerPhone?.setText(receiverInfo.phone)
                    } else {
                        mOrderCustomerPhone?.setVisibility(View.GONE)
                        mOrderCustomerPhone?.setText("")
                    }
                }
                // A key of exactly four characters highlights only the phone; the phone text is
                // set and then set again through setBrandText with the same value.
                textLength == 4 -> {
                    mOrderNo?.setText(orderNo)
                    mOrderNum?.setText(orderNum)

                    if (!StringUtils.isEmpty(phone)) {
                        mOrderCustomerPhone?.setVisibility(View.VISIBLE)
                        mOrderCustomerPhone?.setText(phone)
                        TextUtils.setBrandText(mOrderCustomerPhone, phone, highLightKey)
                    } else {
                        mOrderCustomerPhone?.setVisibility(View.GONE)
                        mOrderCustomerPhone?.setText("")
                    }
                }
                // For example, a key "12" of length 2 highlights the order index, and the order id
                // and phone stay plain.
                textLength < 4 -> {
                    TextUtils.setBrandText(mOrderNo, orderNo, highLightKey)
                    mOrderNum?.setText(orderNum)
                    if (!StringUtils.isEmpty(phone)) {
                        mOrderCustomerPhone?.setVisibility(View.VISIBLE)
                        mOrderCustomerPhone?.setText(phone)
                    } else {
                        mOrderCustomerPhone?.setVisibility(View.GONE)
                        mOrderCustomerPhone?.setText("")
                    }
                }
                else -> {
                    // For example, a key "123456" of length 6 highlights the order id, and the
                    // order index and phone stay plain.
                    mOrderNo?.setText(orderNo)
                    TextUtils.setBrandText(mOrderNum, orderNum, highLightKey)
                    if (!StringUtils.isEmpty(phone)) {
                        mOrderCustomerPhone?.setVisibility(View.VISIBLE)
                        mOrderCustomerPhone?.setText(phone)
                    } else {
                        mOrderCustomerPhone?.setVisibility(View.GONE)
                        mOrderCustomerPhone?.setText("")
                    }
                }
            }
            // From here on, fields are filled the same way whatever the highlight branch was.
            mOrderStatusDesc?.setText(data.displayInfo.statusText)
            mOrderTime?.setText(LocalizationUtils.DateUtils.getPartDateTime(data.createTimeOffsetInfo.timestamp))
            // The name is set only when receiverInfo is present, and otherwise the name view keeps
            // its previous text.
            val receiverInfo = data.receiverInfo
            if (receiverInfo != null) {
                mOrderCustomerName?.setText(receiverInfo.name)
            }
            mOrderIncome?.setText(data.expectedIncomeDisplay)
            // payTag.displayText is read only when hasPayTag is true, and the tag view is hidden
            // otherwise.
            if (data.hasPayTag()) {
                mOrderPayTag?.setVisibility(View.VISIBLE)
                mOrderPayTag?.setText(data.payTag.displayText)
            } else {
                mOrderPayTag?.setVisibility(View.GONE)
            }

            // Empty tips show PLACEHOLDER, so the status line is never left blank.
            if (StringUtils.isEmpty(data.displayInfo.tips)) {
                mStatusDesc?.setText(PLACEHOLDER)
            } else {
                mStatusDesc?.setText(data.displayInfo.tips)
            }
            //配送方式
            mDeliveryMethod?.setText(data.getDeliveryTypeText())
        }
    }

}
