/*
 * Stores two lists of order ids, new orders and orders that need no printing, in one model saved
 * under a single key. The model is read when the object is built, and gets empty lists when
 * nothing is stored. Each setter replaces one list and writes the whole model back. Getters trim
 * the stored list in memory only, so a trim is not saved until the next setter call.
 */
package com.garmetro.didi.global.merchant.business.order.storage

import com.garmetro.didi.global.merchant.common.storage.MerchantStorageManager

class OrderStorage2 {

    companion object {
        const val maxOrders: Int = 1000
        const val trimCount: Int = 100
    }

    private var storageModel: OrderStorageModel2? = null

    init {
        storageModel = MerchantStorageManager.getInstance().getData("storage.order.record", OrderStorageModel2::class.java)
        if (storageModel == null) {
            val model = OrderStorageModel2()
            storageModel = model
            model.newOrderIdRecords = ArrayList()
            model.noNeedPrintOrderIdRecords = ArrayList()
        }
    }

    fun getNewOrderIds(): MutableList<String> {
        val orderIds = trimList(storageModel?.newOrderIdRecords)
        // When the model holds no list, a new empty list is returned and is not put into the
        // model.
        return orderIds ?: ArrayList()
    }

    fun setNewOrderIds(newOrderIds: MutableList<String>) {
        if (storageModel == null) {
            storageModel = OrderStorageModel2()
        }
        storageModel?.newOrderIdRecords = newOrderIds
        save()
    }

    fun getNoNeedPrintOrderIds(): MutableList<String> {
        val noNeedPrintOrderIds = trimList(storageModel?.noNeedPrintOrderIdRecords)
        return noNeedPrintOrderIds ?: ArrayList()
    }

    fun setNoNeedPrintOrderIds(noNeedPrintOrderIds: MutableList<String>) {
        if (storageModel == null) {
            storageModel = OrderStorageModel2()
        }
        storageModel?.noNeedPrintOrderIdRecords = noNeedPrintOrderIds
        save()
    }

    private fun save() {
        MerchantStorageManager.getInstance().setData3("storage.order.record", storageModel)
    }

    // Once the limit is exceeded, keep only the most recent entries
    private fun trimList(list: MutableList<String>?): MutableList<String>? {
        try {
            if (list != null) {
                // Example: a list of 1005 entries loses its first 100 (trimCount), leaving 905; a
                // list of 1000 or fewer is left as is. The list is trimmed in place, so the
                // model's own list shrinks too.
                if (list.size > 1000) {
                    list.subList(0, list.size - trimCount).clear()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return list
    }
}
