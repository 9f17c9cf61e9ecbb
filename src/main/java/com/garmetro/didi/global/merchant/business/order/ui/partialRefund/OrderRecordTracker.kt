/*
 * Keeps a repository-held list of order records, each tagged with a type, and answers whether an
 * order id has a record of a given type. Records are added one at a time through the merchant
 * repo. The three refresh wrappers pass the current new (1), ongoing (2) or delivering (4) order
 * list to refreshRecords. It marks the records whose order is absent from that list and saves back
 * only those not yet marked absent from all three.
 */
package com.garmetro.didi.global.merchant.business.order.ui.partialRefund

import com.garmetro.didi.global.merchant.business.order.entity.OrderEntity
import app.repo.RepoProvider

object OrderRecordTracker {
    const val ANY_RECORD_TYPE = -1

    fun addRecord(orderId: String, recordType: Int) {
        // The record is built with both boolean arguments false.
        val contractRecord = ContractRecord(
            orderId,
            recordType,
            false,
            false
        )
        RepoProvider.getMerchantRepo().addContractRecord(contractRecord)
    }

    fun refreshRecords(
        orders: List<OrderEntity>?,
        orderType: Int
    ) {
        //三个列表中都已不存在的记录将被移除
        val unUpdate = mutableListOf<ContractRecord>()
        //刷新orderId
        val orderIds = mutableListOf<String>()
        orders?.forEach {
            orderIds.add(it.orderId)
        }

        RepoProvider.getMerchantRepo().getContractRecords()?.forEach {
            if (!orderIds.contains(it.orderId)) {
                // A type other than 1, 2 or 4 marks nothing, so every record is saved back
                // unchanged.
                when (orderType) {
                    1 -> {
                        it.clearFromNew = true
                    }
                    2 -> {
                        it.clearFromOnGoing = true
                    }
                    4 -> {
                        it.clearFromDelivering = true
                    }
                }
            }

            // A record is dropped only once all three flags are set. For example, an order gone
            // from the new and ongoing lists but still delivering survives. If the repo returns
            // null, an empty list is saved.
            if (!it.clearFromNew || !it.clearFromOnGoing || !it.clearFromDelivering) {
                unUpdate.add(it)
            }
        }

        RepoProvider.getMerchantRepo().saveContractRecords(unUpdate)
    }

    fun refreshDeliveringRecords(deliveringOrders: List<OrderEntity>?) {
        refreshRecords(deliveringOrders, 4)
    }

    fun refreshNewRecords(newOrders: List<OrderEntity>?) {
        refreshRecords(newOrders, 1)
    }

    fun refreshOngoingRecords(ongoingOrders: List<OrderEntity>?) {
        refreshRecords(ongoingOrders, 2)
    }

    fun isNew(orderId: String): Boolean {
        return hasRecord(orderId, 1)
    }

    fun isOngoing(orderId: String): Boolean {
        return hasRecord(orderId, 2)
    }

    /**
     * The default -1 equals ANY_RECORD_TYPE, so only the order id is matched. The loop returns at
     * the first match.
     */
    fun hasRecord(orderId: String, recordType: Int = -1): Boolean {
        RepoProvider.getMerchantRepo().getContractRecords()?.forEach {
            if (orderId == it.orderId && (recordType == ANY_RECORD_TYPE || recordType == it.type)) {
                return true
            }
        }
        return false
    }
}
