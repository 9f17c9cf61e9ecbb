/*
 * Pairs a JSON popup flag with the popup's content.
 */
package com.garmetro.didi.global.merchant.business.order.entity

import app.json2.JsonField
import app.json2.JsonNullPolicy

@JsonNullPolicy
class OrderPopupStatus {
    /**
     * 0不弹窗 1弹窗
     */
    @JsonField("isPopup")
    var popup: Int? = null

    /**
     * 弹窗信息
     */
    @JsonField("popInfo")
    var popInfo: OrderPopupContent? = null

    /**
     * Null or any value other than 1 yields false.
     */
    fun isPopup(): Boolean = (popup == 1)
}
