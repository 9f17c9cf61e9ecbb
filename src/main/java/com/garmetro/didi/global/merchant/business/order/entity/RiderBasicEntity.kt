/*
 * Holds a rider's id, name, phone and status strings parsed from JSON.
 */
package com.garmetro.didi.global.merchant.business.order.entity

import android.text.TextUtils
import app.json2.JsonField
import app.json2.JsonNullPolicy

@JsonNullPolicy
class RiderBasicEntity {
    @JsonField("riderId")
    var riderId: String? = null

    @JsonField("name")
    var name: String? = null

    @JsonField("phone")
    var phone: String? = null

    @JsonField("status")
    var status: String? = null

    /**
     * TextUtils.isEmpty treats null and empty strings alike, so this returns true only when all
     * four fields are null or empty.
     */
    fun isAllBlank():Boolean{
        return TextUtils.isEmpty(riderId) && TextUtils.isEmpty(name) && TextUtils.isEmpty(phone) && TextUtils.isEmpty(status)
    }

    /**
     * Only the exact string 1 counts.
     */
    fun isActive():Boolean{
        return status == "1"
    }
}
