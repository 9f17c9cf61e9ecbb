/*
 * Builds the base-rule part of a promotion request by pairing an optional whole-day shop budget
 * with the period sold settings of an existing plan. createBudgetStock is the only builder, and
 * each field stays null when its input is absent.
 */
package com.garmetro.didi.global.merchant.business.promotion.entity.marketing

import app.promotion.model.PeriodSoldInfoEntity
import app.promotion.model.BudgetLimit
import app.promotion.model.MerchantPlanStatus
import app.json2.JsonField
import app.json2.JsonNullPolicy
import com.didi.global.merchant.foundation.kotlin.ext.isDigitsOnly

@JsonNullPolicy
class BaseRuleEntity {

    @JsonField(value = "baseBudget", nullable = true)
    var baseBudget: BudgetLimit? = null

    @JsonField(value = "periodSoldInfo", nullable = true)
    var periodSoldInfo: PeriodSoldInfoEntity? = null

    companion object {

        /**
         * 创建预算库存相关的基础规则
         *
         * @param activityDetail 活动详情
         * @param shopLimit      商家全天预算总库存
         * @return 预算库存相关的基础规则请求参数
         */
        fun createBudgetStock(
            activityDetail: MerchantPlanStatus?, shopLimit: String? = null
        ): BaseRuleEntity {
            val request = BaseRuleEntity()

            // 基本预算信息
            if (shopLimit.isDigitsOnly()) {
                val budget = BudgetLimit().also {
                    // The !! assumes isDigitsOnly returns false for null. For "5000" shopLimit
                    // becomes 5000L, while a blank or non-numeric value leaves baseBudget null.
                    it.shopLimit = shopLimit!!.toLong()
                }
                request.baseBudget = budget
            }

            // 时段预算库存
            val ruleEntity = activityDetail?.planInfo?.actRules?.baseRule
            // The plan's own periodSoldInfo object is reused, not copied, and any null link in the
            // chain leaves it null.
            request.periodSoldInfo = ruleEntity?.periodSoldInfo

            return request
        }

    }

}
