/*
 * Holds an order contact's name and phone as read from JSON, with value equality: two contacts
 * match only when both nullable strings are equal.
 */
package com.garmetro.didi.global.merchant.business.order.entity

import app.json2.JsonField
import app.json2.JsonNullPolicy

@JsonNullPolicy
class OrderContact {
    @JsonField("name")
    var name: String? = null

    @JsonField("phone")
    var phone: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OrderContact) return false

        if (name != other.name) return false
        if (phone != other.phone) return false

        return true
    }

    override fun hashCode(): Int {
        // A null field hashes as 0, so contacts that are equal but have missing values still hash
        // alike.
        var result = name?.hashCode() ?: 0
        result = 31 * result + (phone?.hashCode() ?: 0)
        return result
    }
}
