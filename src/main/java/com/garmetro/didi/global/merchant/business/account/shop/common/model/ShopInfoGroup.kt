/*
 * Holds a titled group of ShopInfoItem entries, whose list is read from the JSON key value rather
 * than items.
 */
package com.garmetro.didi.global.merchant.business.account.shop.common.model

import app.json2.JsonField
import app.json2.JsonNullPolicy

@JsonNullPolicy
class ShopInfoGroup {
    @JsonField("title")
    var title: String? = null

    @JsonField("value")
    var items: List<ShopInfoItem>? = null
}
