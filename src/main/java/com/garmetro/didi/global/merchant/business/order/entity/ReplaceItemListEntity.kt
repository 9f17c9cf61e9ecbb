/*
 * Wraps a nullable JSON list of ReplaceItemEntity values under the key itemList.
 */
package com.garmetro.didi.global.merchant.business.order.entity

import app.json2.JsonField
import app.json2.JsonNullPolicy

/**
 * 替换类
 */
@JsonNullPolicy
class ReplaceItemListEntity {
    @JsonField("itemList")
    var itemList: List<ReplaceItemEntity>? = null
}
