/*
 * Holds an order's status text plus its picking and order status codes from JSON, compared by
 * value.
 */
package com.garmetro.didi.global.merchant.business.order.entity

import app.json2.JsonField
import app.json2.JsonNullPolicy

@JsonNullPolicy
class OrderStatusEntity {
    /**
     * 状态描述
     */
    @JsonField("statusText")
    var statusText: String? = null

    /**
     * 揽件状态，取值参照原始订单状态
     * -2=订单创建；0=待用户确认；15=待商家接单；20=待商家打包；25=待司机接单；30=待司机到店；35=司机已到店；80=订单完成；81=系统撤销订单；82=用户取消订单；110=预约成功/接单中；99=商家主动取消订单；115=配置接单异常取消订单
     */
    @JsonField("pickingStatus")
    var pickingStatus: Int? = null

    /**
     * 订单状态
     */
    @JsonField("orderStatus")
    var orderStatus: Int? = null

    /**
     * All three fields must match, and two nulls count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OrderStatusEntity) return false

        if (statusText != other.statusText) return false
        if (pickingStatus != other.pickingStatus) return false
        if (orderStatus != other.orderStatus) return false

        return true
    }

    override fun hashCode(): Int {
        var result = statusText?.hashCode() ?: 0
        // Null codes hash as 0, so null and 0 share a hash even though equals treats them as
        // different; the picking codes listed above include 0, which therefore hashes the same as
        // a missing value.
        result = 31 * result + (pickingStatus ?: 0)
        result = 31 * result + (orderStatus ?: 0)
        return result
    }
}
