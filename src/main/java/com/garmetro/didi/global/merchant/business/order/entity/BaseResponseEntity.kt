/*
 * Holds a JSON response's status code and message, and treats a code of exactly 0 as success.
 */
package com.garmetro.didi.global.merchant.business.order.entity

import app.json2.JsonField
import app.json2.JsonNullPolicy

@JsonNullPolicy
class BaseResponseEntity {
    @JsonField("code")
    var code: Int? = null

    @JsonField("msg")
    var msg: String? = null

    fun isSuccess(): Boolean {
        return code == 0
    }
}
