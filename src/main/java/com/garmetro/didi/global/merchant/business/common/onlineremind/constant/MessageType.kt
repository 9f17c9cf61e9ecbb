package com.garmetro.didi.global.merchant.business.common.onlineremind.constant

/**
 * 在线提醒消息类型
 */
enum class MessageType {
    ONLINE_REMIND,
    FIRST_ORDER_UNRECEIVER,
    LAST_ORDER_UNRECEIVER,
    LOCATION_NOT_MATCH,
    FIRST_ORDER_TIMEOUT
}
