/*
 * Pairs rider assignment lists with a title and tips text. The two strings default to empty rather
 * than null.
 */
package com.garmetro.didi.global.merchant.business.order.entity

import app.json2.JsonField
import app.json2.JsonNullPolicy

@JsonNullPolicy
class RiderInfoTipEntity {
    @JsonField("riderInfo")
    var riderInfo: RiderAssignEntity? = null

    @JsonField("title")
    var title: String = ""

    @JsonField("tips")
    var tips: String = ""
}
