/*
 * Splits RiderItemEntity values into assigned and unassigned lists, either of which may be null
 * after parsing.
 */
package com.garmetro.didi.global.merchant.business.order.entity

import app.json2.JsonField
import app.json2.JsonNullPolicy

@JsonNullPolicy
class RiderAssignEntity {
    @JsonField("assigned")
    var assigned: List<RiderItemEntity>? = null

    @JsonField("unassigned")
    var unassigned: List<RiderItemEntity>? = null
}
