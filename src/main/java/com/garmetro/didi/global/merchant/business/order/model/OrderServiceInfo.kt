/*
 * Holds the kfTel and tips strings parsed from JSON, each null when absent; OrderCallModel uses it
 * for its serviceCall entry.
 */
package com.garmetro.didi.global.merchant.business.order.model

import android.annotation.SuppressLint
import app.json2.JsonField
import app.json2.JsonNullPolicy

@JsonNullPolicy
@SuppressLint("MemberName")
class OrderServiceInfo {
    @JsonField(value = "kfTel", nullable = true)
    var kfTel: String? = null

    @JsonField(value = "tips", nullable = true)
    var tips: String? = null
}
