/*
 * Holds self-pickup settings read from JSON. The shop pickup flag, the pickup display flag and the
 * contractor pickup flag are nullable Ints, and the commission rate and contract URL are nullable
 * strings.
 */
package com.garmetro.didi.global.merchant.business.account.shop.common.model

import app.json2.JsonField
import app.json2.JsonNullPolicy

@JsonNullPolicy
class ShopPickupConfig {

    /**
     * 门店是否自提
     */
    @JsonField("shopIsPickup")
    var shopIsPickup: Int? = null

    /**
     * 是否显示自提
     */
    @JsonField("isShowPickup")
    var isShowPickup: Int? = null

    /**
     * 签约方是否自提
     */
    @JsonField("contractorIsPickup")
    var contractorIsPickup: Int? = null

    /**
     * 佣金比
     */
    @JsonField("commissionRate")
    var commissionRate: String? = null

    /**
     * 协议
     */
    @JsonField("contractURL")
    var contractURL: String? = null
}
