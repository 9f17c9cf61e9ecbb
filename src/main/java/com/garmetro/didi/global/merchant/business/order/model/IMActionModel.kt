package com.garmetro.didi.global.merchant.business.order.model

import app.imchat.ImChatPayload

/**
 * Holds the ImChatPayload together with its fromFlag; neither may be null.
 */
data class IMActionModel(
    val fromFlag: Int,
    val imInfo: ImChatPayload,
)
