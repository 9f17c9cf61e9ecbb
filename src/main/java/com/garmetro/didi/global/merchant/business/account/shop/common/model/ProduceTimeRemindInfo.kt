/*
 * Holds one JSON-mapped flag, read from key isShowProduceTimeRemind, as an Int that defaults to 0.
 */
package com.garmetro.didi.global.merchant.business.account.shop.common.model

import app.json2.JsonField
import app.json2.JsonNullPolicy

@JsonNullPolicy
class ProduceTimeRemindInfo {

    /**
     * 是否显示生产时间提醒
     */
    @JsonField("isShowProduceTimeRemind")
    var isShowProduceTimeRemind: Int = 0
}
