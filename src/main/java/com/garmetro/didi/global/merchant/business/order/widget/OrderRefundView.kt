/*
 * Builds a vertical list of refund cards, one per RefundApplyInfo, each inflated from a shared
 * item layout. updateRefundList stores the ScopeContext, clears the old cards and calls
 * createRefundItemView for each entry. That method shows or hides each part of a card from the
 * entry's fields: result text, after-sale reason, sealed status, refuse reason, dishes, fees and a
 * numbered header. The stored context is passed on to the reason and refuse-reason child views.
 */
package com.garmetro.didi.global.merchant.business.order.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.didi.app.nova.skeleton.ScopeContext
import com.didi.app.nova.support.util.ViewUtils
import com.didi.global.merchant.foundation.utility.utils.StringUtils
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.order.model.RefundApplyInfo
import annotations.ExposedApi

class OrderRefundView @JvmOverloads @ExposedApi constructor(context: Context, attributeSet: AttributeSet?=null, defStyleAttr: Int=0)
    : LinearLayout(context, attributeSet, defStyleAttr) {

    /**
     * Written by updateRefundList before any card is built, and read by createRefundItemView when
     * it binds the reason views.
     */
    var curContext: ScopeContext? = null

    init {
        orientation = VERTICAL
    }
    /*
     * description:退款列表更新接口
     */
    fun updateRefundList(context: ScopeContext?, list: List<RefundApplyInfo>?, isCostUpdate: Boolean = false) {
        // This must be assigned before the loop below, because each card's child views are bound
        // with curContext rather than with the parameter.
        curContext = context
        // Every call rebuilds the list from scratch. A null or empty list leaves the view with no
        // children.
        this.removeAllViews()
        list?.forEach { info ->
            addView(createRefundItemView(info, list, isCostUpdate))
        }
    }

    /**
     * The whole list is passed in with the entry so the card can work out its 1-based position and
     * whether it is the last card. isCostUpdate picks which fee widget is shown.
     */
    private fun createRefundItemView(info: RefundApplyInfo, allInfo: List<RefundApplyInfo>, isCostUpdate: Boolean = false) : View {
        // attachToRoot is false because updateRefundList adds the returned view itself. Inflating
        // with this as parent still gives the item's layout params.
        val rootView = LayoutInflater.from(context).inflate(R.layout.merchant_item_order_refund_info_item, this, false)
        val cusReasonView = rootView.findViewById<CustomerRefundReasonView>(R.id.merchant_custom_after_sale_reason)
        val cusReasonDividerView = rootView.findViewById<View>(R.id.merchant_include_view_divider_reason)
        val llResultView = rootView.findViewById<View>(R.id.merchant_ll_apply_result)
        val tvResultDesc = rootView.findViewById<TextView>(R.id.tv_apply_result_desc)
        val cusMenuView = rootView.findViewById<OrderMenuView2>(R.id.merchant_custom_order_menu)
        val cusPriceListView2 = rootView.findViewById<OrderFeeView2>(R.id.merchant_custom_order_fee_2)
        val cusPriceListView3 = rootView.findViewById<OrderFeeView3>(R.id.merchant_custom_order_fee_3)

        // 退款序号、标题，dm部分，菜品部分
        val clRefundIndex = rootView.findViewById<ConstraintLayout>(R.id.merchant_cl_refund_index)
        val tvIndex = rootView.findViewById<TextView>(R.id.merchant_tv_order_refund_index)
        val tvTitle = rootView.findViewById<TextView>(R.id.merchant_tv_order_refund_title)
        val dividerMulti =  rootView.findViewById<View>(R.id.merchant_include_view_divider_multi)
        val tvTitleMenu =  rootView.findViewById<TextView>(R.id.merchant_tv_menu_title)
        val cutOffMenu =   rootView.findViewById<View>(R.id.merchant_include_view_divider1)

        // 封存按钮
        val csvSealedStatus = rootView.findViewById<SealedStatusView>(R.id.merchant_custom_ssv_sealed_status)
        val refundRefuseReasonView = rootView.findViewById<ShopRefuseRefundReasonView>(R.id.merchant_custom_refuse_reason)
        val sealedStatusDivideView = rootView.findViewById<View>(R.id.merchant_include_view_divider_sealed_status)
        val reasonDivideView = rootView.findViewById<View>(R.id.merchant_include_view_divider_refuse_reason)

        // 申诉结论
        if (StringUtils.isEmpty(info.applyResult) && StringUtils.isEmpty(info.applyResult)) {
            llResultView.setVisibility(View.GONE)
        } else {
            llResultView.setVisibility(View.VISIBLE)
            tvResultDesc.visibility = if (StringUtils.isEmpty(info.applyResult)) {
                View.GONE
            } else {
                tvResultDesc.text = info.applyResult
                View.VISIBLE
            }
        }

        // 设置售后原因
        if (info.applyReasonInfo != null && info.applyReasonInfo?.isEmpty() == false) {
            cusReasonView.visibility = View.VISIBLE
            cusReasonDividerView.visibility = View.VISIBLE
            // The reason view is bound only when applyReasonInfo is non-null and not empty.
            // Otherwise it and its divider are hidden.
            cusReasonView.bindEntity(curContext, info.applyReasonInfo, info.isOtherRefundAction())
        } else {
            cusReasonView.visibility = View.GONE
            cusReasonDividerView.visibility = View.GONE
        }

        // 设置封存按钮
        if (StringUtils.isEmpty(info.sealedStatus)) {
            csvSealedStatus.visibility = View.GONE
            sealedStatusDivideView.visibility = View.GONE
        } else {
            sealedStatusDivideView.visibility = View.VISIBLE
            csvSealedStatus.visibility = View.VISIBLE
            csvSealedStatus.applyColors(2131101795, 2131101793)
            csvSealedStatus.setSpace(ViewUtils.getDimension(csvSealedStatus.context, com.didi.global.merchant.R.dimen.merchant_pad_8_app_16_px).toInt())
            // The sealed status row and its divider show only when sealedStatus is a non-empty
            // string.
            csvSealedStatus.setStatusText(info.sealedStatus)
        }
        // The refuse-reason block and its divider are shown only when refuseInfo exists and its
        // isValid flag is false.
        if (info.refuseInfo != null && !info.refuseInfo!!.isValid) {
            reasonDivideView.visibility = View.VISIBLE
            refundRefuseReasonView.visibility = View.VISIBLE
            // This writes into the passed-in model: reasonDetail is overwritten with refuseReason
            // before the view reads it.
            info.refuseInfo!!.reasonDetail = info.refuseInfo!!.refuseReason
            refundRefuseReasonView.setData(curContext, info.refuseInfo, info.isOtherRefundAction())
        } else {
            refundRefuseReasonView.visibility = View.GONE
            reasonDivideView.visibility = View.GONE
        }
        // 菜品列表
        if (info.isOtherRefundAction()) {
            // The dish list, its title and its divider appear only for entries where
            // isOtherRefundAction() is true. The dishes come from toOrderDishModels().
            ViewUtils.setVisible(cusMenuView)
            ViewUtils.setVisible(tvTitleMenu)
            ViewUtils.setVisible(cutOffMenu)
            cusMenuView.refreshItems(info.toOrderDishModels())
        } else {
            ViewUtils.setGone(cusMenuView)
            ViewUtils.setGone(tvTitleMenu)
            ViewUtils.setGone(cutOffMenu)
        }

        // 金额列表
        if (isCostUpdate) {
            // Exactly one of the two fee widgets is visible. Both are fed the same priceList and
            // settlementList, wrapped in each widget's own OrderFeeModel.
            cusPriceListView2.visibility = View.GONE
            cusPriceListView3.visibility = View.VISIBLE
            cusPriceListView3.setData(OrderFeeView3.Companion.OrderFeeModel(info.priceList, info.settlementList))
        } else {
            cusPriceListView2.visibility = View.VISIBLE
            cusPriceListView3.visibility = View.GONE
            cusPriceListView2.bind(OrderFeeView2.Companion.OrderFeeModel(info.priceList, info.settlementList))
        }

        // 序号
        // 是否展示退款序号
        val isVisible = allInfo.size > 1
        // Example: for a list of 3 entries, the cards get "1", "2" and "3", and only the third
        // hides dividerMulti. indexOf uses equals, so an entry equal to an earlier one gets the
        // earlier one's number.
        val indexStr = (allInfo.indexOf(info) + 1).toString()
        // 当存在一个以上的退款时，将序号显示出来
        if (isVisible) {
            clRefundIndex.visibility = View.VISIBLE
            tvIndex.text = indexStr
            tvTitle.text = this.context.getString(R.string.FoodB_Optimization_Order_Refund_DCte)
            // 如果是最后一个，没有下划线
            if (allInfo.indexOf(info) == allInfo.size - 1) {
                // The last card has no bottom divider under its index header.
                dividerMulti.visibility = View.GONE
            } else {
                dividerMulti.visibility = View.VISIBLE
            }
        } else {
            // A single refund shows neither the index header nor the divider between cards.
            clRefundIndex.visibility = View.GONE
            dividerMulti.visibility = View.GONE
        }
        return rootView
    }

}
