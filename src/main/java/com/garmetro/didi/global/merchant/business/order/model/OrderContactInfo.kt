package com.garmetro.didi.global.merchant.business.order.model

import android.annotation.SuppressLint
import json.JsonField
import json.JsonModel

/**
 * Every field is declared nullable, so callers must handle a missing phone, locator or
 * formatPhone.
 */
@JsonModel
@SuppressLint("MemberName")
class OrderContactInfo {
    @JsonField(value = "phone", nullable = true)
    var phone: String? = null

    @JsonField(value = "locator", nullable = true)
    var locator: String? = null

    @JsonField(value = "formatPhone", nullable = true)
    var formatPhone: String? = null
}
