/*
 * Holds a popup's title, body text and button label as read from JSON; it only stores data and
 * defines no equality.
 */
package com.garmetro.didi.global.merchant.business.order.entity

import app.json2.JsonField
import app.json2.JsonNullPolicy

@JsonNullPolicy
class OrderPopupContent {
    /**
     * 标题
     */
    @JsonField("title")
    var title: String? = null

    /**
     * 内容
     */
    @JsonField("content")
    var content: String? = null

    /**
     * 按钮文案
     */
    @JsonField("buttonTitle")
    var buttonTitle: String? = null
}
