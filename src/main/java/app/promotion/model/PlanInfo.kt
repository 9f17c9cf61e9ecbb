package app.promotion.model

import app.json2.JsonField
import app.json2.JsonNullPolicy

/**
 * 商家营销方案信息
 */
@JsonNullPolicy
class PlanInfo {
    @JsonField("merchantsPlanId")
    var planId: String = ""

    @JsonField("status")
    var status: Int = -1

    @JsonField("merchantsPlanStartTime")
    var planStartTime: String = ""

    @JsonField("merchantsPlanEndTime")
    var planEndTime: String = ""

    @JsonField("merchantsPlanStartTimeDisplay")
    var planStartTimeDisplay: String = ""

    @JsonField("merchantsPlanEndTimeDisplay")
    var planEndTimeDisplay: String = ""

    @JsonField("actStartTime")
    var actStartTime: String = ""

    @JsonField("actEndTime")
    var actEndTime: String = ""

    @JsonField("actTimeDisplay")
    var actTimeDisplay: String = ""

    @JsonField("actPeriodDisplay")
    var actPeriodDisplay: String = ""

    @JsonField("actName")
    var actName: String = ""

    @JsonField("actType")
    var actType: Int = -1

    @JsonField("actTypeDisplay")
    var actTypeDisplay: String = ""

    @JsonField(value = "merchantsPlanMaterial", nullable = true)
    var planMaterial: PlanMaterial? = null

    @JsonField(value = "actRules", nullable = true)
    var actRules: ActRules? = null

    @JsonField(value = "actRulesDisplay", nullable = true)
    var actRulesDisplay: ActRulesDisplay? = null

    @JsonField(value = "actSubsidyRule", nullable = true)
    var actSubsidyRule: SubsidyRule? = null

    @JsonField("actSubsidyDisplay")
    var subsidyDisplay: String = ""

    @JsonField("profit")
    var profit: String = ""

    @JsonField("currency")
    var currency: String = ""
}
