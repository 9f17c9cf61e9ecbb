/*
 * Groups a list of reason entries under a title and a remark, all parsed from JSON and each
 * possibly null.
 */
package com.garmetro.didi.global.merchant.business.order.entity

import app.json2.JsonField
import app.json2.JsonNullPolicy

@JsonNullPolicy
class ReasonGroupEntity {
    @JsonField("title")
    var title: String? = null

    @JsonField("remark")
    var remark: String? = null

    @JsonField("list")
    var list: List<ReasonInfoEntity>? = null
}
