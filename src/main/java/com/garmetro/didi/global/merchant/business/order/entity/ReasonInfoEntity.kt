/*
 * Holds one reason's id and message as nullable strings parsed from JSON.
 */
package com.garmetro.didi.global.merchant.business.order.entity

import app.json2.JsonField
import app.json2.JsonNullPolicy

@JsonNullPolicy
class ReasonInfoEntity {
    @JsonField("reasonId")
    var reasonId: String? = null

    @JsonField("msg")
    var msg: String? = null
}
