/*
 * Builds the fee card for FeeItem3Data on top of OrderFeeView3, handing it models through setData.
 * After the views are cached in initView, each bind fills the main fee view from the order and
 * settlement fees. It then toggles two optional blocks. The estimate block appears only when
 * estimate fees exist, and the tip row only when a tip string is non-empty. Both blocks get an
 * explicit visibility in either branch, so nothing shown depends on an earlier item.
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
import com.garmetro.didi.global.merchant.business.order.widget.OrderFeeView3
import com.garmetro.didi.global.merchant.business.order.widget.OrderFeeView3.Companion.OrderFeeModel

import util.CollectionUtils

import app.order.keys.FeeItem3Data
import app.order.keys.OrderKey

@SuppressLint("ConstantName", "MemberName")
class OrderFeeItem3 : BaseBinder<OrderKey>() {
    companion object {
        const val TAG = "OrderFeeItem2"

        class Holder : BaseHolder<FeeItem3Data>() {

            private lateinit var ofvFee: OrderFeeView3
            private lateinit var ofvEstimate: OrderFeeView3
            private lateinit var llEstimateContainer: LinearLayout
            private lateinit var llTipContainer: LinearLayout
            private lateinit var tvTip: TextView

            override fun getLayoutId(): Int {
                return R.layout.merchant_item_order_fee_3
            }

            override fun initView(itemView: View) {
                ofvFee = itemView.findViewById(R.id.merchant_custom_ofv_fee)
                ofvEstimate = itemView.findViewById(R.id.merchant_custom_ofv_estimate)
                llEstimateContainer = itemView.findViewById(R.id.merchant_ll_estimate_container)
                llTipContainer = itemView.findViewById(R.id.merchant_ll_tip_container)
                tvTip = itemView.findViewById(R.id.merchant_tv_tip)
            }

            override fun setData(item: FeeItem3Data) {
                val orderFeeData = item.getOrderFees()
                val settlementFee = item.getSettlementFees()
                ofvFee.setData(OrderFeeModel(orderFeeData, settlementFee))

                // When this check passes the container is hidden and ofvEstimate is not given a
                // new model. In the other branch, the !! throws if getEstimateFees() returns null.
                if (CollectionUtils.isEmpty(item.getEstimateFees())) {
                    llEstimateContainer.visibility = View.GONE
                } else {
                    llEstimateContainer.visibility = View.VISIBLE
                    // The estimate model has null order fees, and its settlement list holds
                    // exactly one element: the estimate collection itself. For example, two
                    // estimate entries produce a list of size 1 whose element holds both.
                    ofvEstimate.setData(OrderFeeModel(null, arrayListOf(item.getEstimateFees()!!)))
                }

                // A null tip and an empty tip both count as empty here, and either one hides the
                // tip container.
                if (TextUtils.isEmpty(item.getTip())) {
                    llTipContainer.visibility = View.GONE
                } else {
                    llTipContainer.visibility = View.VISIBLE
                    tvTip.text = item.getTip()
                }
            }
        }
    }

    override fun bindDataType(): Class<out OrderKey> = FeeItem3Data::class.java

    override fun createItemHolder(): BaseHolder<*> {
        return Companion.Holder()
    }
}
