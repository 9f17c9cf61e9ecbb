/*
 * Holds whether an order number must be entered, a text and a popup title, all parsed from JSON.
 */
package com.garmetro.didi.global.merchant.business.order.entity

import app.json2.JsonField
import app.json2.JsonNullPolicy

/**
 * 是否需要输入单号，
 * 0：否
 * 1：是
 */
@JsonNullPolicy
class OrderRemarkEntity {

    /**
     * The default of -1 means a missing field is neither 0 nor 1, so isNeeded then returns false.
     */
    @JsonField("isNeeded")
    var needed: Int = -1

    @JsonField("text")
    var text: String? = null

    /**
     * 输入单号弹出的title
     */
    @JsonField("orderRemarkTitle")
    var orderRemarkTitle: String? = null

    fun isNeeded(): Boolean {
        return needed == 1
    }

    /**
     * Equality and hashing cover needed and text only, so orderRemarkTitle affects neither.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OrderRemarkEntity) return false
        if (needed != other.needed) return false
        if (text != other.text) return false

        return true
    }

    override fun hashCode(): Int {
        var result = needed
        result = 31 * result + (text?.hashCode() ?: 0)
        return result
    }
}
