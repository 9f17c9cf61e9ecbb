package com.garmetro.didi.global.merchant.business.order.model

/**
 * Pairs a refund applyId and cancelReason with a list of refusal reasons; only refuseReasons is
 * var, so that list can be replaced after construction.
 */
data class OrderCustomerRefundModel(
    val applyId: String,
    val cancelReason: String,
    var refuseReasons: List<RefundReason>,
) {
}
