package com.garmetro.didi.global.merchant.business.order.widget.flow_v2

/**
 * Tags of the hidden views that open and close the order flow.
 */
enum class VirtualNodeType {
    START,
    END
}
