/*
 * Maps a shop contract record from JSON. It holds a visibility flag, which defaults to false, and
 * three lists: record items, contractor groups and shop groups. Each list starts as null.
 */
package com.garmetro.didi.global.merchant.business.account.shop.common.model

import app.json2.JsonField
import app.json2.JsonNullPolicy

@JsonNullPolicy
class ShopContractRecordInfo {

    /**
     * 是否显示
     */
    @JsonField("isShow")
    var isShow: Boolean = false

    /**
     * 记录信息
     */
    @JsonField("recordInfo")
    var recordInfo: List<ShopInfoItem>? = null

    /**
     *  签约人信息
     */
    @JsonField("contractor")
    var contractor: List<ShopInfoGroup>? = null

    /**
     * 门店信息
     */
    @JsonField("shop")
    var shop: List<ShopInfoGroup>? = null
}
