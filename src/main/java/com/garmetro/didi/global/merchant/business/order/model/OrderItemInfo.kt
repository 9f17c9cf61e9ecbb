package com.garmetro.didi.global.merchant.business.order.model

/**
 * Contract for tree nodes: availability, a modifier flag and a typed list of children, used as the
 * node type that OrderMenuWrapper wraps.
 */
interface OrderItemInfo<T> {
    fun isAvailable(): Boolean

    fun isModifier(): Boolean

    fun getChildren(): List<T>

}
