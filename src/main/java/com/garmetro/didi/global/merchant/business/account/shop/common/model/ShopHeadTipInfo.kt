/*
 * Carries the header tip text read from JSON. The subtitle is a single string, and the main title
 * comes as a list of strings.
 */
package com.garmetro.didi.global.merchant.business.account.shop.common.model

import app.json2.JsonField
import app.json2.JsonNullPolicy

@JsonNullPolicy
class ShopHeadTipInfo {

    /**
     * 副标题
     */
    @JsonField("subTitle")
    var subTitle: String? = null

    /**
     * 主标题
     */
    @JsonField("mainTitle")
    var mainTitle: List<String>? = null
}
