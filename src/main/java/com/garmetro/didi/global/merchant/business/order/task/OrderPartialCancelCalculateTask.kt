/*
 * Base for partial-cancel calculation tasks; the category is the fixed prefix plus the order id,
 * so all tasks for the same order share one category.
 */
package com.garmetro.didi.global.merchant.business.order.task

import com.didi.global.merchant.foundation.ability.net.BaseRpcCallback

abstract class OrderPartialCancelCalculateTask<T>(val orderId: String, val callback: BaseRpcCallback<T>) : BaseOrderTask<T>(callback) {

    companion object {
        private const val TASK_PARTIAL_CANCEL = "task_partial_cancel_calculate_"
    }

    override fun getCategory(): String = "$TASK_PARTIAL_CANCEL$orderId"
}
