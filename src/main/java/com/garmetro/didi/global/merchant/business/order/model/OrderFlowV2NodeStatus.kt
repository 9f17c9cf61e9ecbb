package com.garmetro.didi.global.merchant.business.order.model

/**
 * Progress of one node of the order flow, as the server sends it in the node's status.
 */
enum class OrderFlowV2NodeStatus(val code: Int) {
    UN_COMPLETED(0),
    DOING(1),
    COMPLETED(2)
}
