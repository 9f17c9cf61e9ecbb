/*
 * Holds one rider's image, name, tag, id, reassistionTime string and block flag parsed from JSON,
 * and extends OrderBaseModel.
 */
package com.garmetro.didi.global.merchant.business.order.entity

import app.json2.JsonField
import app.json2.JsonNullPolicy
import com.garmetro.didi.global.merchant.business.order.model.OrderBaseModel

@JsonNullPolicy
class RiderItemEntity : OrderBaseModel() {
    @JsonField("image")
    var image: String? = null

    @JsonField("name")
    var name: String? = null

    @JsonField("tag")
    var tag: String? = null

    @JsonField("riderId")
    var riderId: String? = null

    @JsonField("reassistionTime")
    var reassistionTime: String? = null

    @JsonField("isBlock")
    var isBlock: Boolean = false

    /**
     * Unlike the other fields, it has no JsonField annotation, and it starts as false.
     */
    var selected: Boolean = false
}
