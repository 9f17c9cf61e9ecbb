/*
 * Holds a rule title and its URL, read from the JSON key URL, with value equality over both
 * fields.
 */
package com.garmetro.didi.global.merchant.business.order.entity

import app.json2.JsonField
import app.json2.JsonNullPolicy

@JsonNullPolicy
class MissWrongRuleInfoEntity {

    @JsonField("title")
    var title: String? = null

    @JsonField("URL")
    var url: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as MissWrongRuleInfoEntity

        if (title != other.title) return false
        if (url != other.url) return false

        return true
    }

    override fun hashCode(): Int {
        // A null field adds 0, so two instances with both fields null hash to 0.
        var result = title?.hashCode() ?: 0
        result = 31 * result + (url?.hashCode() ?: 0)
        return result
    }

}
