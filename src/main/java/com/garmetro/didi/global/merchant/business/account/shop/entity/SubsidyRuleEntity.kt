/*
 * Subsidy rule model serialized by Gson and built from a SubsidyEntity.
 */
package com.garmetro.didi.global.merchant.business.account.shop.entity

import com.google.gson.annotations.SerializedName

class SubsidyRuleEntity {
    companion object {
        /**
         * Returns null for null input; otherwise copies only platformSubsidy into subsidyAmount.
         */
        fun convert(subsidyEntity: SubsidyEntity?): SubsidyRuleEntity? {
            subsidyEntity ?: return null
            return SubsidyRuleEntity().apply {
                subsidyAmount = subsidyEntity.platformSubsidy
            }
        }
    }

    @SerializedName("subsidyAmount")
    var subsidyAmount: String? = null
}
