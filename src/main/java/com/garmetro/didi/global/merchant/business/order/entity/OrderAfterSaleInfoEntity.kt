/*
 * Holds a popup's text and key text parsed from JSON, with equality and hashing over both strings.
 */
package com.garmetro.didi.global.merchant.business.order.entity

import app.json2.JsonField
import app.json2.JsonNullPolicy

/**
 * 售后服务弹窗实体类
 */
@JsonNullPolicy
class OrderAfterSaleInfoEntity {
    @JsonField("popupText")
    var popupText: String? = null
    @JsonField("popupKeyText")
    var popupKeyText: String? = null


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as OrderAfterSaleInfoEntity

        if (popupText != other.popupText) return false
        if (popupKeyText != other.popupKeyText) return false

        return true
    }

    override fun hashCode(): Int {
        // The hash is 31 times the first string's hash plus the second string's hash, with null
        // counting as 0.
        var result = popupText?.hashCode() ?: 0
        result = 31 * result + (popupKeyText?.hashCode() ?: 0)
        return result
    }

}
