/*
 * Holds display text and a jump URL from JSON, both defaulting to empty strings rather than null.
 */
package com.garmetro.didi.global.merchant.business.order.entity

import android.annotation.SuppressLint
import app.json2.JsonField
import app.json2.JsonNullPolicy

/**
 * 通用带跳转文本类
 */
@JsonNullPolicy
@SuppressLint("MemberName")
class TextJumpEntity {
    @JsonField("text")
    var text: String = ""

    @JsonField("jumpUrl")
    var jumpUrl: String = ""
}
