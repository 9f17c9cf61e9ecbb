/*
 * One choice parsed from JSON: an integer value and its display text.
 */
package com.garmetro.didi.global.merchant.business.account.shop.entity

import app.json2.JsonField
import app.json2.JsonNullPolicy

@JsonNullPolicy
class OptionEntity {

    @JsonField("value")
    var value = 0

    @JsonField("option")
    var option = ""

}
