/*
 * Binds an OrderSealedStatusItem to a SealedStatusView by passing along its status text. The
 * binder declares the item type it handles and creates Holder directly. The Holder finds the view
 * in initView, which must run before setData because the field is lateinit.
 */
package com.garmetro.didi.global.merchant.business.order.ui.detail.base.content.item

import android.view.View
import app.order.keys.OrderKey
import app.order.keys.OrderSealedStatusItem
import com.didi.global.merchant.foundation.widget.listview.BaseBinder
import com.didi.global.merchant.foundation.widget.listview.BaseHolder
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.order.widget.SealedStatusView

/**
 * 封签状态展示
 */
class OrderSealedStatusBinder : BaseBinder<OrderKey>() {
    /**
     * The return type is narrowed to Holder, which Kotlin allows when overriding because return
     * types are covariant.
     */
    override fun createItemHolder(): Holder {
        return Holder()
    }
    
    override fun bindDataType(): Class<out OrderKey> {
        return OrderSealedStatusItem::class.java
    }
    
    class Holder : BaseHolder<OrderSealedStatusItem>() {
        private lateinit var viewSealStatus: SealedStatusView
        
        override fun getLayoutId(): Int {
            return R.layout.merchant_item_order_sealed_status
        }
        
        override fun initView(itemView: View) {
            viewSealStatus = itemView.findViewById(R.id.merchant_custom_ssv_sealed_status)
        }
        
        /**
         * A null item skips the update entirely, so a recycled holder keeps whatever status text
         * it showed last.
         */
        override fun setData(item: OrderSealedStatusItem?) {
            item?.apply {
                viewSealStatus.setStatusText(statusText)
            }
        }
        
    }
}
