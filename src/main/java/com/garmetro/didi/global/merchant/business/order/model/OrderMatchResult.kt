/*
 * Parses a match flag and a message from JSON; isMatch stays false when the key is missing.
 */
package com.garmetro.didi.global.merchant.business.order.model

import app.json2.JsonField
import app.json2.JsonNullPolicy

@JsonNullPolicy
class OrderMatchResult {
    @JsonField("isMatch")
    var isMatch: Boolean = false

    @JsonField("msg")
    var msg: String? = null
}
