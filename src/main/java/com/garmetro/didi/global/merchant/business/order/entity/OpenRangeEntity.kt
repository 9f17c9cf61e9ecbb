/*
 * Holds an all-open flag and optional city, country and shop string lists parsed from JSON.
 */
package com.garmetro.didi.global.merchant.business.order.entity

import app.json2.JsonField
import app.json2.JsonNullPolicy

@JsonNullPolicy
class OpenRangeEntity {
    @JsonField("isAllOpen")
    var allOpen: Int = 0

    @JsonField("cityList")
    var cityList: List<String>? = null

    @JsonField("countryList")
    var countryList: List<String>? = null

    @JsonField("shopList")
    var shopList: List<String>? = null

    /**
     * Only a value of 1 counts, so the default of 0 gives false.
     */
    fun isAllOpen(): Boolean {
        return allOpen == 1
    }
}
