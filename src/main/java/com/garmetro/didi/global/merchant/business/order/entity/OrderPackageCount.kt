/*
 * Holds package count and status numbers from JSON; each field is nullable but starts at 0, and
 * equality is by identity.
 */
package com.garmetro.didi.global.merchant.business.order.entity

import app.json2.JsonField
import app.json2.JsonNullPolicy

@JsonNullPolicy
class OrderPackageCount {

    @JsonField("packageNum")
    var packageNum: Int? = 0

    @JsonField("packageStatus")
    var packageStatus: Int? = 0

    @JsonField("outSidePackageNum")
    var outSidePackageNum: Int? = 0
}
