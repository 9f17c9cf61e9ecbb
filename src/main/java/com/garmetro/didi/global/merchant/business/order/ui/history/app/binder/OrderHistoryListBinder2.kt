/*
 * Renders the order row for entities whose orderIndex is zero or more and whose checked flag is
 * true. It uses the same layout resource as OrderHistoryListBinder but fills more of it. Besides
 * number, status, labels, tips, time, income and order ID, the holder shows a source description
 * tip icon, the first status tag, styled pay labels and an appeal block. The order ID step and the
 * appeal step both write the divider line, and because the appeal step runs last, its choice is
 * the one that stays.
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
import com.didi.rfusion.widget.RFIconView
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.order.model.OrderListItemEntity
import com.garmetro.didi.global.merchant.business.order.model.OrderSummaryModel
import com.garmetro.didi.global.merchant.business.order.model.OrderTagModel2
import com.garmetro.didi.global.merchant.business.order.util.OrderTagUtils
import com.garmetro.didi.global.merchant.business.order.widget.OrderAppealInfoView
import com.garmetro.didi.global.merchant.business.order.widget.OrderNumberView
import com.garmetro.didi.global.merchant.business.order.widget.OrderStatusTipsView
import com.garmetro.didi.global.merchant.common.component.search.result.SearchResultHighlightProvider
import tips.TipsHelper

@SuppressLint("ParameterName")
class OrderHistoryListBinder2(
    var mListener: SearchResultHighlightProvider? = null
) : BaseBinder<OrderListItemEntity>() {

    /**
     * Only checked entities are accepted; unchecked ones in the same orderIndex range go to
     * OrderHistoryListBinder.
     */
    override fun extraCanBindCondition(item: OrderListItemEntity?): Boolean {
        return item != null && item.orderIndex >= 0 && item.checked
    }

    override fun bindDataType(): Class<out OrderListItemEntity> {
        return OrderListItemEntity::class.java
    }

    /**
     * Hands over the listener held at this moment, so later assignments to mListener do not reach
     * this holder.
     */
    override fun createItemHolder(): BaseHolder<*> {
        return OrderSearchItemHolder(mListener)
    }

    @SuppressLint("ParameterName")
    class OrderSearchItemHolder(
        private val mListener: SearchResultHighlightProvider?
    ) : BaseHolder<OrderListItemEntity>() {
        private var mNumberView: OrderNumberView? = null
        private var mSourceDescriptionTipIcon: RFIconView? = null
        private var mStatusView: OrderStatusTipsView? = null
        private var mTvPay: TextView? = null
        private var mTvDeliveryType: TextView? = null
        private var mTvInfo: TextView? = null
        private var mTvInCome: TextView? = null
        private var mTvDate: TextView? = null
        private var mTvOrderId: TextView? = null
        private var mTvStatusTag: TextView? = null
        private var mAppealInfoView: OrderAppealInfoView? = null
        /**
         * Shared between the order ID step and the appeal step in setData.
         */
        private var mDividerLine: View? = null
        /**
         * Same layout resource as OrderHistoryListBinder's holder, so both row kinds share one set
         * of view ids.
         */
        override fun getLayoutId(): Int {
            return R.layout.merchant_item_app_order_search
        }

        override fun initView(itemView: View) {
            mNumberView = findViewById(R.id.merchant_custom_onv_order_number)
            mSourceDescriptionTipIcon = findViewById(R.id.merchant_order_source_description_tip_icon)
            mStatusView = findViewById(R.id.merchant_custom_osv_order_tips_status)
            mTvPay = findViewById(R.id.merchant_tv_pay_label)
            mTvDeliveryType = findViewById(R.id.merchant_tv_delivery_type)
            mTvInfo = findViewById(R.id.merchant_tv_order_abnormal_info)
            mTvInCome = findViewById(R.id.merchant_tv_price_value)
            mTvDate = findViewById(R.id.merchant_tv_time_value)
            mTvOrderId = findViewById(R.id.merchant_tv_order_id)
            mTvStatusTag = findViewById(R.id.merchant_tv_order_refund)
            mAppealInfoView = findViewById(R.id.merchant_order_appeal_info)
            mDividerLine = findViewById(R.id.merchant_view_divider_line)
        }

        override fun setData(order: OrderListItemEntity?) {
            order?.let {
                // The null check guards the !! below, so unlike OrderHistoryListBinder this holder
                // works without a number view. The text is displayNum rather than orderIndex.
                if (mNumberView != null) {
                    mNumberView?.text = it.displayNum
                    ViewUtils.setTextColorRes(mNumberView!!, com.didi.global.merchant.R.color.merchant_color_333333)
                }
                if (it.hasSourceDescription()) {
                    mSourceDescriptionTipIcon?.let { icon ->
                        icon.visibility = View.VISIBLE
                        // The listener captures this bound order and reads its sourceDescription
                        // on each click. A later bind with a description replaces the listener.
                        icon.setOnClickListener { v ->
                            val content = order.sourceDescription
                            TipsHelper.showTips(icon, content)
                        }
                    }
                } else mSourceDescriptionTipIcon?.visibility = View.GONE
                it.displayInfo.colorRes = com.didi.global.merchant.R.color.merchant_color_333333
                // The status view also gets isDisplayStatusFour. colorRes is set on the entity
                // just before, so the model is built from the updated entity.
                mStatusView?.bindData(OrderSummaryModel.fromEntity(it), it.isDisplayStatusFour)

                if (it.hasStatusTagText()) {
                    mTvStatusTag?.visibility = View.VISIBLE
                    // Only the first status tag is shown, and its level picks the style that
                    // OrderTagUtils applies.
                    val model: OrderTagModel2 = OrderTagModel2.fromEntity(it.getFirstStatusTag())
                    mTvStatusTag?.text = model.title
                    OrderTagUtils.applyTagStyle(mTvStatusTag, model.level)
                } else mTvStatusTag?.visibility = View.GONE

                //处理标签
                if (it.hasPayTag()) {
                    mTvPay?.visibility = View.VISIBLE
                    mTvPay?.text = it.payTag.displayText
                    // The pay type picks the label style.
                    OrderTagUtils.applyLabelStyle(mTvPay, it.payTag.payType)
                } else {
                    mTvPay?.visibility = View.GONE
                }

                //特殊配送类型的展示
                if (it.isSpecialDelivery && !StringUtils.isEmpty(it.deliveryTypeText)) {
                    mTvDeliveryType?.visibility = View.VISIBLE
                    mTvDeliveryType?.text = it.deliveryTypeText
                } else {
                    mTvDeliveryType?.visibility = View.GONE
                }

                //异常相关信息的处理
                if (StringUtils.isEmpty(it.displayInfo.tips)) {
                    mTvInfo?.visibility = View.GONE
                } else {
                    mTvInfo?.apply {
                        visibility = View.VISIBLE
                        text = context.getString(R.string.merchant_order_highlight_format, it.displayInfo.tips)
                    }
                }
                mTvDate?.text = LocalizationUtils.DateUtils.getPartDateTime(it.createTimeOffsetInfo.timestamp)
                // Shows orderIncomeDisplay, where OrderHistoryListBinder shows
                // expectedIncomeDisplay.
                mTvInCome?.text = it.orderIncomeDisplay


                // A null key length, meaning no provider, hides the order ID. Otherwise the line
                // and the divider are shown, and the length picks the text.
                val highlightKey = mListener?.getHighLightKey2()
                var index : Int? = highlightKey?.length
                val text = mTvOrderId?.context?.getString(R.string.merchant_order_id_format, it.orderId)

                // This step only turns views on. The divider set here is overwritten by the appeal
                // step below in both of its branches.
                if (index != null) {
                    mDividerLine?.visibility = View.VISIBLE
                    mTvOrderId?.visibility = View.VISIBLE
                }

                when {
                    // For example, a key of length 3 or 4 sets the plain formatted ID, while
                    // length 6 passes the text and the key to setBrandText. In the null case the
                    // text is left unchanged.
                    index == null -> mTvOrderId?.visibility = View.GONE
                    index == 4 -> mTvOrderId?.text = text
                    index < 4 -> mTvOrderId?.text = text
                    else -> TextUtils.setBrandText( mTvOrderId,text, highlightKey)
                }

                // Decides the final divider state. With hasAppeal true it is shown along with the
                // appeal data; otherwise it is hidden, whatever the order ID step set.
                if (it.hasAppeal()) {
                    mDividerLine?.visibility = View.VISIBLE
                    mAppealInfoView?.visibility = View.VISIBLE
                    mAppealInfoView?.setData(it.appealInfo)
                }
                else {
                    mDividerLine?.visibility = View.GONE
                    mAppealInfoView?.visibility = View.GONE
                }

            }
        }
    }
}
