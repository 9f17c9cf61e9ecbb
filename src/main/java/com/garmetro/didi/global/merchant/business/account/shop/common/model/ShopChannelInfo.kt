/*
 * Holds a shop's business channel code and name, mapped from the JSON keys businessChannel and
 * name.
 */
package com.garmetro.didi.global.merchant.business.account.shop.common.model

import app.json2.JsonField
import app.json2.JsonNullPolicy

@JsonNullPolicy
class ShopChannelInfo {
    @JsonField("businessChannel")
    var businessChannel: Int? = null

    @JsonField("name")
    var name: String? = null
}
