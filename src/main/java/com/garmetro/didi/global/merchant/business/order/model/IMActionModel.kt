package com.garmetro.didi.global.merchant.business.order.model

import contractor.ImInfo

/**
 * Holds the ImInfo together with its fromFlag; neither may be null.
 */
data class IMActionModel(
    val fromFlag: Int,
    val imInfo: ImInfo,
)
