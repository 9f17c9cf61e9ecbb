/*
 * Pairs a numeric type with its name, both read from JSON and both nullable.
 */
package com.garmetro.didi.global.merchant.business.account.shop.common.model

import app.json2.JsonField
import app.json2.JsonNullPolicy

@JsonNullPolicy
class ShopNamedTypeInfo {

    /**
     * 类型
     */
    @JsonField("type")
    var type: Int? = null

    /**
     * 名称
     */
    @JsonField("name")
    var name: String? = null
}
