/*
 * Keeps a saved list of refunded order ids with no duplicates, stored under one storage key. The
 * list is read once when the object is built and written back after each new id is added.
 */
package com.garmetro.didi.global.merchant.business.order.storage

import android.annotation.SuppressLint
import com.google.gson.reflect.TypeToken
import com.garmetro.didi.global.merchant.common.storage.MerchantStorageManager

@SuppressLint("ConstantName", "TypeName")
class OrderRefundStorage2 {

    companion object {
        const val maxRecords: Int = 200
        const val retainCount: Int = 100
    }

    private var orderIds: MutableList<String> = MerchantStorageManager.getInstance().getList(
        "storage.order.refund.record",
        object : TypeToken<ArrayList<String>>() { }.type
    ) ?: ArrayList()

    fun containsOrderId(orderId: String): Boolean {
        return orderIds.contains(orderId)
    }

    fun addOrderId(orderId: String) {
        if (containsOrderId(orderId)) {
            return
        }
        orderIds.add(orderId)
        // Once the limit is exceeded, keep only the most recent records
        if (orderIds.size > 200) {
            // Example: adding the 201st id makes the size 201, so the oldest 101 entries are
            // cleared and the newest 100 remain.
            orderIds.subList(0, orderIds.size - 100).clear()
        }
        save()
    }

    private fun save() {
        MerchantStorageManager.getInstance().setList("storage.order.refund.record", orderIds)
    }
}
