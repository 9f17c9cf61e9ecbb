/*
 * Holds one titled piece of shop information with a numeric type and a string value, each of which
 * may be null.
 */
package com.garmetro.didi.global.merchant.business.account.shop.common.model

import app.json2.JsonField
import app.json2.JsonNullPolicy

@JsonNullPolicy
class ShopInfoItem {

    @JsonField("title")
    var title: String? = null

    @JsonField("type")
    var type: Int? = null

    @JsonField("value")
    var value: String? = null
}
