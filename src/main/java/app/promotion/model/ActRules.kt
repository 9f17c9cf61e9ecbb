package app.promotion.model

import com.google.gson.annotations.JsonAdapter
import com.garmetro.didi.global.merchant.business.promotion.entity.marketing.BaseRuleEntity

/**
 * 方案规则：预算库存等基础规则与特价商品规则
 */
@JsonAdapter(NullReaderDefaultsFactory::class, nullSafe = false)
class ActRules {
    var baseRule: BaseRuleEntity? = null

    var specialItemRule: ItemSelectRule? = null
}
