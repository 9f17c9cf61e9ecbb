/*
 * Renders one order history entry as a row of columns and hides any column the entry asks to hide.
 * The binder accepts a model only when it is an OrderListItemEntity whose isChecked() returns
 * true. It passes the optional SearchResultHighlightProvider to the holder. The holder looks up
 * its views once in initView. On each setData it fills every column, using the "- -" placeholder
 * for empty values, and then applies the entry's textList as a set of column keys to hide. Those
 * keys are the same strings the header binder uses, so a row and its header hide the same columns.
 */
package com.garmetro.didi.global.merchant.business.order.ui.history.pad.binder

import android.annotation.SuppressLint
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.didi.app.nova.support.util.ViewUtils
import com.didi.global.merchant.foundation.utility.utils.LocalizationUtils
import com.didi.global.merchant.foundation.utility.utils.StringUtils
import com.didi.global.merchant.foundation.utility.utils.TextUtils
import com.didi.global.merchant.foundation.widget.listview.BaseBinder
import com.didi.global.merchant.foundation.widget.listview.BaseHolder
import com.didi.rfusion.widget.RFIconView
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.order.model.BaseModel
import com.garmetro.didi.global.merchant.business.order.model.OrderListItemEntity
import com.garmetro.didi.global.merchant.business.order.model.OrderSummaryModel
import com.garmetro.didi.global.merchant.business.order.model.OrderTagModel2
import com.garmetro.didi.global.merchant.business.order.util.OrderTagUtils
import com.garmetro.didi.global.merchant.business.order.widget.OrderAppealStatusTipsView
import com.garmetro.didi.global.merchant.business.order.widget.OrderStatusTipsView
import com.garmetro.didi.global.merchant.common.component.search.result.SearchResultHighlightProvider
import tips.TipsHelper

/**
 * 订单历史列表 Binder
 */
@SuppressLint("ParameterName")
class OrderHistoryListBinder2(
    private val listener: SearchResultHighlightProvider? = null
) :
    BaseBinder<BaseModel>() {
    /**
     * A model passes only if it is an OrderListItemEntity and isChecked() returns exactly true.
     * Comparing against true makes a null result count as not bindable, the same as false.
     */
    override fun extraCanBindCondition(model: BaseModel?): Boolean {
        return model is OrderListItemEntity && true == model.isChecked()
    }

    override fun bindDataType() = OrderListItemEntity::class.java
    /**
     * Each holder gets the provider given to this binder's constructor, so every row reads the
     * same search key.
     */
    override fun createItemHolder(): BaseHolder<*> {
        return OrderHistorySearchHolder(listener)
    }

    /**
     * The view fields start as null and stay null until initView runs. Every use goes through ?.
     * so a view missing from the layout is skipped instead of crashing.
     */
    class OrderHistorySearchHolder(private val mListener: SearchResultHighlightProvider?) :
        BaseHolder<OrderListItemEntity>() {
        private var mOrderNo: TextView? = null
        private var mSourceDescriptionTipIcon: RFIconView? = null
        private var mOrderTime: TextView? = null
        private var mOrderSale: TextView? = null
        private var mOrderIncome: TextView? = null
        private var mOrderPayTag: TextView? = null

        // 订单状态
        private var mStatusView: OrderStatusTipsView? = null
        private var mTvStatusTag: TextView? = null

        // 异常
        private var mOrderAbnormal: TextView? = null

        // 责任方
        private var mOrderResponse: TextView? = null

        // 申述状态
        private var mTvOrderAppealStatus: OrderAppealStatusTipsView? = null

        private var mOrderIncomeLoss: TextView? = null

        private var mDeliveryMethod: TextView? = null

        // 订单收入区域布局
        private var mLlOrderHistoryIncome: LinearLayout? = null

        // 订单状态区域布局
        private var mLlOrderHistoryStatus: LinearLayout? = null

        // 隐藏
        private fun hideColumns(labels: List<String>?) {
            // The key strings below must stay identical to those in
            // OrderHistoryListHeaderBinder.hideColumns, or row cells and header titles stop lining
            // up. The pay tag and status tag have no key of their own; the income and status
            // columns are toggled through their wrapping layouts.
            setColumnVisibility(mOrderNo, "displayNum", labels)
            setColumnVisibility(mOrderTime, "createTimeOffsetInfo", labels)
            setColumnVisibility(mOrderSale, "subtotalDisplay", labels)
            setColumnVisibility(mLlOrderHistoryIncome, "orderIncomeDisplay", labels)
            setColumnVisibility(mLlOrderHistoryStatus, "displayInfo", labels)
            setColumnVisibility(mOrderAbnormal, "initiator", labels)
            setColumnVisibility(mOrderResponse, "responsible", labels)
            setColumnVisibility(mTvOrderAppealStatus, "appealStatus", labels)
            setColumnVisibility(mOrderIncomeLoss, "incomeReduceDisplay", labels)
            setColumnVisibility(mDeliveryMethod, "deliveryTypeText", labels)
        }

        /**
         * A view is GONE only when labels contains the key; a null or empty list makes it VISIBLE.
         * For example, labels ["initiator"] hides only the abnormal column and shows the other
         * nine. Because every column is set both ways, the result does not depend on an earlier
         * bind.
         */
        private fun setColumnVisibility(columnView: View?, column: String, labels: List<String>?) {
            columnView ?: return
            columnView.visibility = if (labels?.contains(column) == true) View.GONE else View.VISIBLE
        }

        override fun getLayoutId(): Int {
            return R.layout.merchant_item_order_history_feed2
        }

        override fun initView(itemView: View) {
            mOrderNo = findViewById(R.id.merchant_tv_order_history_order_no)
            mSourceDescriptionTipIcon =
                findViewById(R.id.merchant_order_source_description_tip_icon)
            mOrderTime = findViewById(R.id.merchant_tv_order_history_order_time)
            mOrderSale = findViewById(R.id.merchant_tv_order_history_order_sale)
            mOrderIncome =
                findViewById(R.id.merchant_tv_order_history_order_income)
            mOrderPayTag =
                findViewById(R.id.merchant_tv_order_history_order_pay_tag)
            mStatusView = findViewById(R.id.merchant_custom_status_tips_view)
            mTvStatusTag =
                findViewById(R.id.merchant_tv_order_history_order_status_tag)
            mOrderAbnormal =
                findViewById(R.id.merchant_tv_order_history_order_abnormal)
            mOrderResponse =
                findViewById(R.id.merchant_tv_order_history_order_response)
            mTvOrderAppealStatus =
                findViewById(R.id.merchant_tv_order_history_order_appeal_status)
            mOrderIncomeLoss =
                findViewById(R.id.merchant_tv_order_history_order_income_loss)
            mDeliveryMethod = findViewById(R.id.merchant_tv_order_delivery_method)
            mLlOrderHistoryIncome =
                findViewById(R.id.merchant_ll_order_history_income)
            mLlOrderHistoryStatus =
                findViewById(R.id.merchant_ll_order_history_order_status)
        }

        /**
         * A null model leaves the views as they were. Otherwise each column is filled in layout
         * order, and column hiding runs last.
         */
        override fun setData(model: OrderListItemEntity?) {
            model ?: return
            val orderNo = model.displayNum
            val searchKey = mListener?.highLightKey2
            val length = searchKey?.length
            val labels = model.textList
            // Only short search keys are highlighted in the order number
            if (length != null) {
                // A key of length 3, such as "123", goes through TextUtils.setBrandText along with
                // the key. A key of length 4 or more, or no provider or key at all, sets the order
                // number as plain text. An empty key has length 0, so it still takes the
                // setBrandText path.
                if (length < 4) {
                    TextUtils.setBrandText(mOrderNo, orderNo, searchKey)
                } else {
                    mOrderNo?.text = orderNo
                }
            } else {
                mOrderNo?.text = orderNo
            }
            // Each bind sets a new click listener that captures the current model, so the tip
            // shows this entry's sourceDescription. Without a description, the icon is hidden.
            if (model.hasSourceDescription()) {
                mSourceDescriptionTipIcon?.let {
                    it.visibility = View.VISIBLE
                    it.setOnClickListener { _ ->
                        TipsHelper.showTips(it, model.sourceDescription)
                    }
                }
            } else {
                mSourceDescriptionTipIcon?.visibility = View.GONE
            }
            mOrderTime?.text =
                LocalizationUtils.DateUtils.getPartDateTime(model.createTimeOffsetInfo.timestamp)

            // Empty text cells show DEFAULT_PLACEHOLDER rather than an empty cell.
            if (StringUtils.isEmpty(model.subtotalDisplay)) {
                mOrderSale?.text = DEFAULT_PLACEHOLDER
            } else {
                mOrderSale?.text = model.subtotalDisplay
            }

            // The pay tag is shown only when there is income text and hasPayTag() is true. An
            // empty income hides the tag even if a tag exists.
            if (StringUtils.isEmpty(model.orderIncomeDisplay)) {
                mOrderIncome?.text = DEFAULT_PLACEHOLDER
                mOrderPayTag?.visibility = View.GONE
            } else {
                mOrderIncome?.text = model.orderIncomeDisplay
                if (model.hasPayTag()) {
                    mOrderPayTag?.visibility = View.VISIBLE
                    mOrderPayTag?.text = model.payTag.displayText
                    OrderTagUtils.applyLabelStyle(mOrderPayTag, model.payTag.payType)
                } else {
                    mOrderPayTag?.visibility = View.GONE
                }
            }

            // This writes to the model itself, before OrderSummaryModel.fromEntity(model) is
            // called, so any read of displayInfo during that conversion sees this color.
            model.displayInfo.colorRes = com.didi.global.merchant.R.color.merchant_color_333333
            mStatusView?.bindData(
                OrderSummaryModel.fromEntity(model),
                model.isDisplayStatusFour
            )

            // Only firstStatusTag is shown. Its title becomes the text, and its level chooses the
            // style through OrderTagUtils.applyTagStyle.
            if (model.hasStatusTagText()) {
                mTvStatusTag?.visibility = View.VISIBLE
                val tagModel = OrderTagModel2.fromEntity(model.firstStatusTag)
                mTvStatusTag?.text = tagModel.title
                OrderTagUtils.applyTagStyle(mTvStatusTag, tagModel.level)
            } else {
                mTvStatusTag?.visibility = View.GONE
            }

            if (StringUtils.isEmpty(model.initiator)) {
                mOrderAbnormal?.text = DEFAULT_PLACEHOLDER
            } else {
                mOrderAbnormal?.text = model.initiator
            }

            if (StringUtils.isEmpty(model.responsible)) {
                mOrderResponse?.text = DEFAULT_PLACEHOLDER
            } else {
                mOrderResponse?.text = model.responsible
            }

            mTvOrderAppealStatus?.showAppealStatus(model.hasAppeal(), model.appealInfo)

            // Both branches set the text color explicitly: 333333 with the placeholder, F93F3F
            // with a value. This way the color always matches the current content.
            if (StringUtils.isEmpty(model.incomeReduceDisplay)) {
                mOrderIncomeLoss?.text = DEFAULT_PLACEHOLDER
                mOrderIncomeLoss?.let {
                    ViewUtils.setTextColorRes(it, com.didi.global.merchant.R.color.merchant_color_333333)
                }
            } else {
                mOrderIncomeLoss?.text = model.incomeReduceDisplay
                mOrderIncomeLoss?.let {
                    ViewUtils.setTextColorRes(it, com.didi.global.merchant.R.color.merchant_color_F93F3F)
                }
            }

            mDeliveryMethod?.text = model.deliveryTypeText

            // This runs after all texts are set, and it does not change any text. It only toggles
            // visibility using the entry's textList.
            hideColumns(labels)
        }
    }

    companion object {
        /**
         * The shared text for empty columns. Rows use it, and the header binder does not.
         */
        const val DEFAULT_PLACEHOLDER = "- -"
    }
}
