/*
 * JSON wrapper holding one nested remind info object, null until set.
 */
package com.garmetro.didi.global.merchant.business.account.shop.entity

import app.json2.JsonField
import app.json2.JsonNullPolicy

@JsonNullPolicy
class StoreGrowthRemindEntity {

    @JsonField("remindInfo")
    var remindInfo: NewStoreGrowthCyreVioInfoEntity? = null

}
