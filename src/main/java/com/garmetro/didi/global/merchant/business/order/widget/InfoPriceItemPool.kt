/*
 * Supplies the pool with new OrderInfoPriceItemView2 rows built on the held context whenever no
 * recycled row is available.
 */
package com.garmetro.didi.global.merchant.business.order.widget

import android.content.Context
import com.garmetro.didi.global.merchant.business.order.util.MerchantRecyclerPool

class InfoPriceItemPool(private val context: Context) : MerchantRecyclerPool<OrderInfoPriceItemView2>() {

    override fun create(): OrderInfoPriceItemView2 {
        return OrderInfoPriceItemView2(context)
    }
}
