/*
 * Holds an order's numeric status with its display text and description as parsed from JSON.
 */
package com.garmetro.didi.global.merchant.business.order.model

import app.json2.JsonField
import app.json2.JsonNullPolicy

/**
 *  order status info
 *   订单状态信息
 */
@JsonNullPolicy
class OrderStatusInfo {
    /**
     * Stays null rather than 0 when the key is missing, so an absent status is distinguishable.
     */
    @JsonField("status")
    var status: Int? = null

    /**
     * 订单状态文案
     */
    @JsonField("statusText")
    var statusText: String? = null

    /**
     * 订单描述
     */
    @JsonField("desc")
    var desc: String? = null
}
