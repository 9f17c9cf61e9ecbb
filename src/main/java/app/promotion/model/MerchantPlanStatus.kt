package app.promotion.model

import app.dialog2.LabelModel
import app.json2.JsonField
import app.json2.JsonNullPolicy

/**
 * 营销方案详情：方案信息与本门店的报名状态。其余属性由方案信息推出，供详情页与报名页展示
 */
@JsonNullPolicy
class MerchantPlanStatus {
    @JsonField("isRegister")
    var isRegister: Boolean = false

    @JsonField(value = "merchantsPlanInfo", nullable = true)
    var planInfo: PlanInfo? = null

    @JsonField(value = "merchantsPlanShopInfo", nullable = true)
    var planShopInfo: PlanShopInfo? = null

    val planId: String?
        get() = planInfo?.planId

    val actType: Int
        get() = planInfo?.actType ?: -1

    val actName: String?
        get() = planInfo?.actName

    val actTypeDisplay: String?
        get() = planInfo?.actTypeDisplay

    val actTimeDisplay: String?
        get() = planInfo?.actTimeDisplay

    val actPeriodDisplay: String?
        get() = planInfo?.actPeriodDisplay

    val subsidyDisplay: String?
        get() = planInfo?.subsidyDisplay

    val currency: String?
        get() = planInfo?.currency

    /**
     * 报名时间：方案开始至结束的展示文案
     */
    val planPeriodText: String
        get() = "${planInfo?.planStartTimeDisplay.orEmpty()} - ${planInfo?.planEndTimeDisplay.orEmpty()}"

    /**
     * 门店报名状态：2 已报名，3 已拒绝
     */
    val registerState: Int
        get() = planShopInfo?.status ?: -1

    /**
     * 门店尚未报名也未拒绝时，方案可报名或拒绝
     */
    val isPlanRunning: Boolean
        get() = !isRegister && registerState != 2 && registerState != 3

    val bannerImg: String?
        get() = planInfo?.planMaterial?.push?.bannerImg

    val pushText: String?
        get() = planInfo?.planMaterial?.push?.text

    val tags: List<LabelModel>
        get() = planInfo?.planMaterial?.push?.tags.orEmpty()
            .map { LabelModel(it, com.didi.rfusion.R.string.rf_icon_outlined_activity_list) }

    val soldInfo: String?
        get() = planInfo?.actRulesDisplay?.soldInfo

    val discountsRule: String?
        get() = planInfo?.actRulesDisplay?.discountsRule

    val itemNumRule: String?
        get() = planInfo?.actRulesDisplay?.itemNumRule

    val itemPriceRule: String?
        get() = planInfo?.actRulesDisplay?.itemPriceRule

    val itemImageRule: String?
        get() = planInfo?.actRulesDisplay?.itemImageRule

    val afterRegistrationButtonText: String?
        get() = planInfo?.actRulesDisplay?.registrationRule

    private val firstRule: ActivityRule?
        get() = planInfo?.actRules?.specialItemRule?.rules?.firstOrNull()

    /**
     * 首条商品规则的活动类型：1 特价，2 减价，3 满赠
     */
    val firstItemLimit: Int?
        get() = firstRule?.type

    val firstRuleAmount: Int?
        get() = firstRule?.content?.discountType

    val ruleLevels: List<Int>?
        get() = firstRule?.content?.discountValueList

    val firstRuleFrom: Long?
        get() = firstRule?.content?.discountValueRange?.min

    val firstRuleTo: Long?
        get() = firstRule?.content?.discountValueRange?.max

    /**
     * 满赠门槛
     */
    val actEndTime: Long?
        get() = firstRule?.content?.discountValue

    /**
     * 最多可报名的商品数
     */
    val firstRuleFromValue: Int
        get() = planInfo?.actRules?.specialItemRule?.selectItemNumRange?.max?.toInt() ?: 0

    /**
     * 至少需报名的商品数
     */
    val firstRuleToValue: Int
        get() = planInfo?.actRules?.specialItemRule?.selectItemNumRange?.min?.toInt() ?: 0
}
