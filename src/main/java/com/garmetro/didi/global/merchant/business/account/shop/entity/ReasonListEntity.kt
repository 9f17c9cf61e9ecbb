/*
 * JSON wrapper holding a list of reason items, null until set.
 */
package com.garmetro.didi.global.merchant.business.account.shop.entity

import app.json2.JsonField
import app.json2.JsonNullPolicy

@JsonNullPolicy
class ReasonListEntity {

    @JsonField("reasonList")
    var reasonList: List<ReasonItemEntity>? = null
}
