/*
 * Holds a display text and its description, read from the JSON fields displayText and iDesc; both
 * default to null.
 */
package com.garmetro.didi.global.merchant.business.order.model

import app.json2.JsonField
import app.json2.JsonNullPolicy

@JsonNullPolicy
class OrderDisplayTextEntity {

    /**
     * 展示信息
     */
    @JsonField("displayText")
    var displayText: String? = null

    /**
     * 描述信息
     */
    @JsonField("iDesc")
    var description: String? = null
}
