/*
 * Keeps two in-memory lists of per-order entries, one for orders registered with addConfig and one
 * for orders dismissed with dismissOrder, and drops an entry only after the order has been missing
 * from the new, ongoing and delivering lists, each reported by its own mark call. A dismissal is
 * also persisted in shop storage under a per-order key, and that key is cleared when the dismissed
 * entry is dropped. The clear flags are never reset, so absence in each list is remembered across
 * calls.
 */
package com.garmetro.didi.global.merchant.business.order.ui.detail

import com.garmetro.didi.global.merchant.business.order.entity.OrderEntity
import com.garmetro.didi.global.merchant.common.storage.MerchantStorageManager

object OrderConfigCacheManager {

    /**
     * Filled by addConfig without a duplicate check. Duplicate entries get the same flag updates,
     * so they are all removed in the same pass.
     */
    private val configs = mutableListOf<OrderConfigModel>()
    /**
     * Holds at most one entry per order, because dismissOrder checks for an existing entry first.
     */
    private val dismissedConfigs = mutableListOf<OrderConfigModel>()

    /**
     * 标记为配送中
     */
    fun markDelivering(ongoingOrders: List<OrderEntity>?) {
        updateClearState(ongoingOrders, 4)
    }

    /**
     * 标记为新订单
     */
    fun markNew(newOrders: List<OrderEntity>?) {
        updateClearState(newOrders, 1)
    }

    /**
     * 打标订单为待配送
     */
    fun markOnGoing(ongoingOrders: List<OrderEntity>?) {
        updateClearState(ongoingOrders, 2)
    }

    /**
     * 更新订单各状态清除情况
     */
    private fun updateClearState(orders: List<OrderEntity>?, orderType: Int) {
        // No callback is passed here, so dropping a config entry touches no storage.
        updateConfigs(orders, configs, orderType)
        updateConfigs(orders, dismissedConfigs, orderType, ::clearDismissedFlag)
    }

    /**
     * Removes the key that dismissOrder writes and isDismissed reads.
     */
    private fun clearDismissedFlag(orderId: String) {
        MerchantStorageManager.getInstance().clearShopStorage("storage.order.deliver.code.pic.dismissed." + orderId)
    }

    private fun updateConfigs(
        orders: List<OrderEntity>?,
        targetIds: MutableList<OrderConfigModel>,
        orderType: Int,
        onClear: ((String) -> Unit)? = null
    ) {
        // A null list marks nothing. An empty list marks every entry as cleared for this type.
        if (orders == null) return
        val orderIds = orders.map {
            it.orderId
        }
        val clearItem = mutableListOf<OrderConfigModel>()

        // Example: an entry with flags (new=true, ongoing=false, delivering=false) that is absent
        // from a markOnGoing list becomes (true, true, false). When it is later absent from a
        // markDelivering list, all three flags are set and the entry is dropped. An orderType
        // other than 1, 2 or 4 sets no flag.
        targetIds.forEach {
            if (!orderIds.contains(it.orderId)) {
                // 1: 新订单, 2: 进行中, 4: 配送中
                when (orderType) {
                    1 -> it.clearFromNew = true
                    2 -> it.clearFromOnGoing = true
                    4 -> it.clearFromDelivering = true
                }
            }
            // This check runs even for orders that are present in the current list, since flags
            // set earlier stay true.
            if (it.clearFromNew && it.clearFromOnGoing && it.clearFromDelivering) clearItem.add(it)
        }
        clearItem.forEach {
            it.orderId?.let { orderId -> onClear?.invoke(orderId) }
        }

        // Entries are removed after the loop, because removing them inside forEach would modify
        // the list while it is being iterated.
        targetIds.removeAll(clearItem)
    }

    /**
     * @return 之前是否已经被关闭
     */
    fun isDismissed(orderId: String): Boolean {
        return MerchantStorageManager.getInstance().getBoolean3(
            "storage.order.deliver.code.pic.dismissed."
                    + orderId
        )
    }

    fun containsConfig(orderId: String): Boolean {
        return configs.any { it.orderId == orderId }
    }

    fun dismissOrder(orderId: String) {
        if (dismissedConfigs.none { it.orderId == orderId }) {
            dismissedConfigs.add(OrderConfigModel(orderId = orderId))
        }
        MerchantStorageManager.getInstance().setBoolean3(
            "storage.order.deliver.code.pic.dismissed." + orderId,
            true
        )
    }

    fun addConfig(orderId: String) {
        configs.add(OrderConfigModel(orderId = orderId))
    }

    internal data class OrderConfigModel(
            val orderId: String? = null,
            var clearFromNew: Boolean = false,
            var clearFromOnGoing: Boolean = false,
            var clearFromDelivering: Boolean = false
    )
}
