package app.promotion.model

import app.json2.JsonField
import app.json2.JsonNullPolicy

/**
 * 门店在该营销方案下的状态：2 已报名，3 已拒绝
 */
@JsonNullPolicy
class PlanShopInfo {
    @JsonField("status")
    var status: Int = -1
}
