/*
 * Renders the cancellation details of an order as a list row. The binder claims OrderRefKey items
 * and creates a Holder: initView looks up the child views once, and setData fills them from the
 * key's ref and order on each bind. setData shows one of two fee views depending on whether the
 * order is settled. It shows the contact-service line only when explanation info exists, and the
 * return section only when return text is present. initView must run before setData, because
 * context and ocrvReturn are lateinit and setData reads them.
 */
package com.garmetro.didi.global.merchant.business.order.ui.detail.base.content.item

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.TextView
import com.didi.app.nova.skeleton.ScopeContext
import com.didi.global.merchant.foundation.widget.listview.BaseBinder
import com.didi.global.merchant.foundation.widget.listview.BaseHolder
import com.didi.rfusion.widget.RFTextView
import com.didi.sdk.util.StringUtils
import com.didi.soda.router.Router2
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.order.widget.OrderCancelReasonView
import com.garmetro.didi.global.merchant.business.order.widget.OrderFeeView2
import com.garmetro.didi.global.merchant.business.order.widget.OrderFeeView3
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper
import com.garmetro.didi.global.merchant.common.util.BraceSpanUtil
import app.order.keys.OrderKey
import app.order.keys.OrderRefKey

class OrderCancelItem(val scopeContext: ScopeContext) : BaseBinder<OrderKey>() {
    /**
     * The list matches rows to this binder by this class, so only OrderRefKey items are bound
     * through this holder.
     */
    override fun bindDataType(): Class<out OrderKey> {
        return OrderRefKey::class.java
    }

    override fun createItemHolder(): BaseHolder<*> {
        return Holder(scopeContext)
    }

    @SuppressLint("ParameterName")
    class Holder(val scopeContext: ScopeContext) : BaseHolder<OrderRefKey>() {
        companion object {
            private const val DIALOG_TAG_CONTACT_SERVICE = "dialog_tag_contact_service"
        }

        /**
         * Taken from the item view in initView and read in setData to load the return-section
         * title string.
         */
        lateinit var context: Context

        /**
         * These view fields are nullable, and each write in setData goes through a safe call, so a
         * view that findViewById does not find is simply skipped.
         */
        var mTvResponseContent: TextView? = null
        var mTvCancelReasonContent: TextView? = null
        var mTvInitiatedContent: TextView? = null
        var mCancelFee2: OrderFeeView2? = null
        var mCancelFee3: OrderFeeView3? = null
        var mRtvContactService: RFTextView? = null

        /**
         * 订单取消
         */
        lateinit var ocrvReturn: OrderCancelReasonView

        override fun getLayoutId(): Int {
            return R.layout.merchant_item_order_cancel_info
        }

        override fun initView(itemView: View) {
            context = itemView.context
            mTvInitiatedContent = itemView.findViewById(R.id.merchant_tv_cancel_initiated_content)
            mTvResponseContent = itemView.findViewById(R.id.merchant_tv_cancel_response_content)
            mTvCancelReasonContent = itemView.findViewById(R.id.merchant_tv_cancel_reason_content)
            ocrvReturn = itemView.findViewById(R.id.merchant_custom_oasrv_return)
            mCancelFee2 = itemView.findViewById(R.id.merchant_custom_order_fee_2)
            mCancelFee3 = itemView.findViewById(R.id.merchant_custom_order_fee_3)
            mRtvContactService = itemView.findViewById(R.id.merchant_custom_rftv_contact_service)
        }

        override fun setData(model: OrderRefKey) {
            val ref = model.ref
            mTvInitiatedContent?.text = ref.initiator
            mTvResponseContent?.text = ref.responsible
            mTvCancelReasonContent?.text = ref.reason
            // Exactly one fee view is visible per bind. Settled orders show OrderFeeView3, filled
            // through setData; unsettled orders show OrderFeeView2, filled through bind. Both get
            // a null first argument and the settlement list. Both visibility flags are set on
            // every bind because a reused holder may still show the other view from an earlier
            // row.
            if (model.order.isSettled) {
                mCancelFee2?.visibility = View.GONE
                mCancelFee3?.visibility = View.VISIBLE
                mCancelFee3?.setData(
                    OrderFeeView3.Companion.OrderFeeModel(
                        null,
                        ref.settlementList
                    )
                )
            } else {
                mCancelFee2?.visibility = View.VISIBLE
                mCancelFee3?.visibility = View.GONE
                mCancelFee2?.bind(
                    OrderFeeView2.Companion.OrderFeeModel(
                        null,
                        ref.settlementList
                    )
                )
            }
            // 处理联系客服
            val explainInfo = ref.explainInfo
            // Hidden when explainInfo is null. Otherwise the explanation text is set with
            // clickable brace spans, and a click first tracks the order id and then opens
            // explainInfo.link through the router.
            mRtvContactService?.apply {
                if (explainInfo == null) {
                    visibility = View.GONE
                } else {
                    visibility = View.VISIBLE
                    BraceSpanUtil.setTextWithClickableBraces(
                        this,
                        explainInfo.explainText,
                        2131101524, // text color resource
                        {
                            MerchantTrackHelper.trackContactServiceClick(model.orderId)
                            Router2.build().path(explainInfo.link).open()
                        }
                    )
                }
            }

            // A null or empty returnText hides the return section. The branch below shows the
            // section.
            if (StringUtils.isEmpty(ref.returnText)) {
                ocrvReturn.visibility = View.GONE
            } else {
                ocrvReturn.visibility = View.VISIBLE
                val model = OrderCancelReasonView.OrderCancelReasonModel()
                model.title = context.getString(R.string.FoodB_CourierReturn_yJuC_RLty)
                model.content = ref.returnText
                model.images = ref.returnImages
                // The tip text, the action text and the click handler are set only when a tip
                // exists and its shouldShow returns true; otherwise this code leaves them unset.
                // The action click only records a tracking event.
                ref.tip?.let {
                    if (it.shouldShow()) {
                        model.tips = it.text
                        model.tipsActionText = it.getDisplayText()
                        model.onTipsActionClick = {
                            MerchantTrackHelper.trackReturnTipsActionClick()
                        }
                    }
                }
                // A new return model is built on every bind, so nothing from a previously bound
                // row carries over into this section.
                ocrvReturn.bindModel(scopeContext, model)
            }
        }
    }
}
