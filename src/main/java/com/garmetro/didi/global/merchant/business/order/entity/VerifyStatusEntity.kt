/*
 * Holds one verification flag parsed from JSON, defaulting to false.
 */
package com.garmetro.didi.global.merchant.business.order.entity

import app.json2.JsonField
import app.json2.JsonNullPolicy

/**
 * 验证状态实体类
 */
@JsonNullPolicy
class VerifyStatusEntity {
    @JsonField("isVerified")
    var isVerified: Boolean = false
}
