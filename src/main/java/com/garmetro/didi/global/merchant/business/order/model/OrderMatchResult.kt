package com.garmetro.didi.global.merchant.business.order.model

import json.JsonField
import json.JsonModel

@JsonModel
class OrderMatchResult {
    /**
     * The Kotlin default is false, so a fresh instance reports no match.
     */
    @JsonField("isMatch")
    var isMatch: Boolean = false

    @JsonField("msg")
    var msg: String? = null
}
