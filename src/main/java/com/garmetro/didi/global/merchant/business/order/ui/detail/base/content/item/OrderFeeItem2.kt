/*
 * Renders a fee card for FeeItem2Data. The Holder caches five views in initView. setData always
 * binds the main OrderFeeView2 with the order and settlement fees. It then shows the estimate
 * section only when estimate fees are present, and the tip row only when the tip text is
 * non-empty. Each optional section sets its visibility in both branches, so what is shown depends
 * only on the current item.
 */
package com.garmetro.didi.global.merchant.business.order.ui.detail.base.content.item

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.didi.global.merchant.foundation.widget.listview.BaseBinder
import com.didi.global.merchant.foundation.widget.listview.BaseHolder
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.order.widget.OrderFeeView2
import com.garmetro.didi.global.merchant.business.order.widget.OrderFeeView2.Companion.OrderFeeModel

import util.CollectionUtils

import app.order.keys.FeeItem2Data
import app.order.keys.OrderKey

@SuppressLint("ConstantName", "MemberName")
class OrderFeeItem2 : BaseBinder<OrderKey>() {
    companion object {
        const val TAG = "OrderFeeItem2"

        class Holder : BaseHolder<FeeItem2Data>() {

            private lateinit var ofvFee: OrderFeeView2
            private lateinit var ofvEstimate: OrderFeeView2
            private lateinit var llEstimateContainer: LinearLayout
            private lateinit var llTipContainer: LinearLayout
            private lateinit var tvTip: TextView

            override fun getLayoutId(): Int {
                return R.layout.merchant_item_order_fee_2
            }

            override fun initView(itemView: View) {
                ofvFee = itemView.findViewById(R.id.merchant_custom_ofv_fee)
                ofvEstimate = itemView.findViewById(R.id.merchant_custom_ofv_estimate)
                llEstimateContainer = itemView.findViewById(R.id.merchant_ll_estimate_container)
                llTipContainer = itemView.findViewById(R.id.merchant_ll_tip_container)
                tvTip = itemView.findViewById(R.id.merchant_tv_tip)
            }

            override fun setData(item: FeeItem2Data) {
                val orderFeeData = item.getOrderFees()
                val settlementFee = item.getSettlementFees()
                ofvFee.bind(OrderFeeModel(orderFeeData, settlementFee))

                // Empty estimates hide the whole container and leave ofvEstimate without a new
                // model for this item. The !! below throws if getEstimateFees() returns null at
                // that point.
                if (CollectionUtils.isEmpty(item.getEstimateFees())) {
                    llEstimateContainer.visibility = View.GONE
                } else {
                    llEstimateContainer.visibility = View.VISIBLE
                    // Estimates go in the settlement slot with no order fees and are wrapped as a
                    // one-element list. For example, a collection of three estimate entries
                    // becomes a list of size 1 that holds that collection.
                    ofvEstimate.bind(OrderFeeModel(null, arrayListOf(item.getEstimateFees()!!)))
                }

                // TextUtils.isEmpty treats both null and an empty string as empty, so either one
                // hides the tip row.
                if (TextUtils.isEmpty(item.getTip())) {
                    llTipContainer.visibility = View.GONE
                } else {
                    llTipContainer.visibility = View.VISIBLE
                    tvTip.text = item.getTip()
                }
            }
        }
    }

    override fun bindDataType(): Class<out OrderKey> = FeeItem2Data::class.java

    override fun createItemHolder(): BaseHolder<*> {
        return Companion.Holder()
    }
}
