/*
 * Holds the phone, locator and formatPhone strings read from JSON keys of the same names; each
 * stays null when its key is absent or null.
 */
package com.garmetro.didi.global.merchant.business.order.model

import android.annotation.SuppressLint
import app.json2.JsonField
import app.json2.JsonNullPolicy

@JsonNullPolicy
@SuppressLint("MemberName")
class OrderContactInfo {
    @JsonField(value = "phone", nullable = true)
    var phone: String? = null

    @JsonField(value = "locator", nullable = true)
    var locator: String? = null

    @JsonField(value = "formatPhone", nullable = true)
    var formatPhone: String? = null
}
