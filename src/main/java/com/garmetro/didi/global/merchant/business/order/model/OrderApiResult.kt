package com.garmetro.didi.global.merchant.business.order.model

import json.JsonField
import json.JsonModel

@JsonModel
class OrderApiResult {
    @JsonField("code")
    var code: Int = 0
    @JsonField("msg")
    var msg: String? = null

    /**
     * Only code 1 counts as success; the default 0 does not.
     */
    val isSuccess: Boolean
        get() = code == 1
}
