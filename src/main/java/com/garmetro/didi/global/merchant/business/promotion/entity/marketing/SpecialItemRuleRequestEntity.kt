/*
 * Wraps one discount rule and the item ids it applies to for JSON serialization. create builds an
 * ActivityRule of the given type whose DiscountRule content holds discountValue, and it targets
 * exactly one item.
 */
package com.garmetro.didi.global.merchant.business.promotion.entity.marketing

import app.json2.JsonField
import app.json2.JsonNullPolicy
import app.promotion.model.ActivityRule
import app.promotion.model.DiscountRule

@JsonNullPolicy
class SpecialItemRuleRequestEntity {

    @JsonField("rule")
    var rule: ActivityRule? = null

    /**
     * The JSON key "itemIDs" differs in casing from the property name.
     */
    @JsonField("itemIDs")
    var itemIds: List<String>? = null

    companion object {
        fun create(
            specialItemType: Int,
            discountValue: Long,
            itemId: String,
        ): SpecialItemRuleRequestEntity {
            val content = DiscountRule().also {
                it.discountValue = discountValue
            }

            val rule = ActivityRule().also {
                it.type = specialItemType
                it.content = content
            }

            return SpecialItemRuleRequestEntity().also {
                it.rule = rule
                it.itemIds = mutableListOf(itemId)
            }
        }
    }

}
