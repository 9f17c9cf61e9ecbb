/*
 * Groups two call entries parsed from JSON: an OrderContactInfo under the AXYBCall key and an
 * OrderServiceInfo under serviceCall, either of which may be null.
 */
package com.garmetro.didi.global.merchant.business.order.model

import android.annotation.SuppressLint
import app.json2.JsonField
import app.json2.JsonNullPolicy

@JsonNullPolicy
@SuppressLint("MemberName")
class OrderCallModel {
    // 商户直拨信息
    @JsonField(value = "AXYBCall", nullable = true)
    var axybCall: OrderContactInfo? = null

    // 客服电话
    @JsonField(value = "serviceCall", nullable = true)
    var serviceCall: OrderServiceInfo? = null
}
