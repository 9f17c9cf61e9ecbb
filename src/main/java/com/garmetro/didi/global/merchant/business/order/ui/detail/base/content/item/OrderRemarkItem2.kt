/*
 * Shows three optional remark texts for an order: cutlery info, an out-of-stock description and a
 * free-form remark. Each text is hidden when TextUtils.isEmpty reports it null or zero-length. The
 * last two texts share one notes container, which is hidden only when both are empty. The Holder
 * class lives in the companion object and is created by createItemHolder. Its lateinit views are
 * filled in initView, which must run before setData.
 */
package com.garmetro.didi.global.merchant.business.order.ui.detail.base.content.item

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import app.order.keys.OrderKey
import app.order.keys.OrderRemarkItem
import com.didi.global.merchant.foundation.widget.listview.BaseBinder
import com.didi.global.merchant.foundation.widget.listview.BaseHolder
import com.didi.go_design.widget.text.GOTextView
import com.garmetro.didi.global.merchant.R

@SuppressLint("ConstantName")
class OrderRemarkItem2: BaseBinder<OrderKey>() {
    override fun bindDataType(): Class<out OrderKey> {
        return OrderRemarkItem::class.java
    }

    override fun createItemHolder(): BaseHolder<*> {
        return Holder()
    }



    companion object {
        class Holder : BaseHolder<OrderRemarkItem>() {
            private lateinit var cutleryText: GOTextView
            private lateinit var outOfStockText: GOTextView
            private lateinit var remarkNotesText: GOTextView

            /**
             * The cutlery container wraps only the cutlery text. The notes container wraps both
             * the out-of-stock text and the remark text.
             */
            private lateinit var cutleryContainer: ViewGroup
            private lateinit var remarkNotesContainer: ViewGroup
            override fun getLayoutId(): Int {
                return R.layout.merchant_item_order_remark_2
            }

            override fun initView(itemView: View) {
                cutleryText = findViewById(R.id.merchant_order_remark_cutlery_text)
                outOfStockText = findViewById(R.id.merchant_order_remark_out_of_stock_text)
                remarkNotesText = findViewById(R.id.merchant_order_remark_notes_text)

                cutleryContainer = findViewById(R.id.merchant_order_remark_cutlery_container)
                remarkNotesContainer = findViewById(R.id.merchant_order_remark_notes_container)
            }

            override fun setData(item: OrderRemarkItem) {
                /*餐具信息*/
                val cutleryEmpty = TextUtils.isEmpty(item.cutleryDisplay)
                if (!cutleryEmpty) {
                    cutleryContainer.visibility = View.VISIBLE
                    cutleryText.text = item.cutleryDisplay
                }else{
                    cutleryContainer.visibility = View.GONE
                }

                val outOfStockTextEmpty = TextUtils.isEmpty(item.outOfStockText)
                val remarkEmpty = TextUtils.isEmpty(item.remark)
                // The notes container's visibility is decided before the two rows. For example, an
                // empty out-of-stock text with the remark "no onions" leaves the container
                // visible, hides the out-of-stock row and shows the remark row.
                if (outOfStockTextEmpty && remarkEmpty){
                    remarkNotesContainer.visibility = View.GONE
                }else{
                    remarkNotesContainer.visibility = View.VISIBLE
                }
                /*缺货描述*/
                if(!outOfStockTextEmpty) {
                    outOfStockText.text = item.outOfStockText
                    outOfStockText.visibility = View.VISIBLE
                }else{
                    outOfStockText.visibility = View.GONE
                }

                /*备注*/
                if(!remarkEmpty) {
                    remarkNotesText.text = item.remark
                    remarkNotesText.visibility = View.VISIBLE
                }else{
                    remarkNotesText.visibility = View.GONE
                }
            }

        }
    }

}
