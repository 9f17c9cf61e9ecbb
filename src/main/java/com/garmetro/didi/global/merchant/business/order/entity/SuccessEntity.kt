/*
 * Holds a nullable success flag read from the JSON key succ.
 */
package com.garmetro.didi.global.merchant.business.order.entity

import app.json2.JsonField
import app.json2.JsonNullPolicy

@JsonNullPolicy
class SuccessEntity {

    @JsonField("succ")
    var success: Boolean? = null

}
