/*
 * Order task that searches for replacement items. execute passes the shop, order, query words and
 * item id to the order repository's getOrderPayment and returns the entity it gets back, with the
 * callback handed to BaseOrderTask.
 */
package com.garmetro.didi.global.merchant.business.order.task

import com.didi.global.merchant.foundation.ability.net.BaseRpcCallback
import com.garmetro.didi.global.merchant.business.order.entity.ReplaceItemListEntity
import app.repo.RepoProvider

class ReplaceItemSearchTask(
    val shopId: String?,
    val orderId: String?,
    private val queryWords: String?,
    val itemId: String?,
    val callback: BaseRpcCallback<ReplaceItemListEntity?>?
) : BaseOrderTask<ReplaceItemListEntity?>(callback) {

    override fun execute(): ReplaceItemListEntity {
        return RepoProvider.getOrderRepo().getOrderPayment(shopId, orderId, queryWords, itemId)
    }

    override fun getTag(): String = "OrderReplaceItemSearchTask"
}
