/*
 * Gson fills the type and name of one entry in a market item's tagsRule list. type defaults to 0,
 * which none of the TYPE_ constants uses.
 */
package com.garmetro.didi.global.merchant.business.account.shop.entity

import com.google.gson.annotations.SerializedName

class ShopMarketTagEntity {
    /**
     * 类型
     */
    @SerializedName("type")
    var type = 0

    /**
     * 名称
     */
    @SerializedName("name")
    var name: String? = null

    companion object {
        // 标签类型取值
        const val TYPE_ONE = 1
        const val TYPE_TWO = 2
        const val TYPE_THREE = 3
        const val TYPE_FOUR = 4
        const val TYPE_FIVE = 5
        const val TYPE_SIX = 6
    }
}
