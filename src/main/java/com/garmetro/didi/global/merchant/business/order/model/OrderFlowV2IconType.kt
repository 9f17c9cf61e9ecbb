package com.garmetro.didi.global.merchant.business.order.model

import com.didi.rfusion.R

/**
 * Icons a node of the order flow may name in its iconType; code is the icon-font glyph.
 */
@Suppress("EnumEntryName")
enum class OrderFlowV2IconType(val code: Int) {
    r_arrived_b(R.string.rf_icon_outline_delivery);

    companion object {
        fun valueToIconTypeEnum(value: String?): OrderFlowV2IconType? = values().firstOrNull { it.name == value }
    }
}
