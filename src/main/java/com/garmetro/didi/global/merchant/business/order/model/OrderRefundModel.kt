/*
 * Carries a refund amount string, an mduId and a curEdit value from JSON; curEdit starts at 0 but
 * is nullable.
 */
package com.garmetro.didi.global.merchant.business.order.model

import app.json2.JsonField
import app.json2.JsonNullPolicy

@JsonNullPolicy
class OrderRefundModel {

    @JsonField("refundAmount")
    var refundAmount: String? = null

    @JsonField("mduId")
    var mduId: String? = null

    @JsonField("curEdit")
    var curEdit: Int? = 0

}
