/*
 * Maps a JSON reply's code and msg fields and derives success from the code.
 */
package com.garmetro.didi.global.merchant.business.order.model

import app.json2.JsonField
import app.json2.JsonNullPolicy

@JsonNullPolicy
class OrderApiResult {
    @JsonField("code")
    var code: Int = 0
    @JsonField("msg")
    var msg: String? = null

    /**
     * True only for code 1; the default 0 left when code is missing counts as failure.
     */
    val isSuccess: Boolean
        get() = code == 1
}
