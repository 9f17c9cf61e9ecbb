/*
 * Holds displayText, linkText and link parsed from JSON, with value equality over exactly those
 * three fields so instances compare and hash by content.
 */
package com.garmetro.didi.global.merchant.business.order.model

import android.annotation.SuppressLint
import app.json2.JsonField
import app.json2.JsonNullPolicy

@JsonNullPolicy
@SuppressLint("MemberName")
class OrderInfoPriceExplanationEntity {
    @JsonField("displayText")
    var displayText: String? = null

    @JsonField("linkText")
    var linkText: String? = null

    @JsonField("link")
    var link: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // An exact class match is required, so a subclass instance never equals this one; two null
        // fields count as equal.
        if (javaClass != other?.javaClass) return false

        other as OrderInfoPriceExplanationEntity

        if (displayText != other.displayText) return false
        if (linkText != other.linkText) return false
        if (link != other.link) return false

        return true
    }

    override fun hashCode(): Int {
        // Null fields count as 0 and are folded with the 31 multiplier, so objects that are equal
        // under equals always get equal hashes.
        var result = displayText?.hashCode() ?: 0
        result = 31 * result + (linkText?.hashCode() ?: 0)
        result = 31 * result + (link?.hashCode() ?: 0)
        return result
    }
}
