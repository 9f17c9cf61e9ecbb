/*
 * Parsed confirmation result with a message; isConfirmed is true only when the flag is exactly 1,
 * so null counts as false.
 */
package com.garmetro.didi.global.merchant.business.account.shop.entity

import app.json2.JsonField
import app.json2.JsonNullPolicy

@JsonNullPolicy
class ConfirmResultEntity {

    @JsonField("isConfirm")
    var confirmFlag: Int? = null

    @JsonField("msg")
    var message: String? = null

    fun isConfirmed(): Boolean {
        return confirmFlag == 1
    }
}
