/*
 * JSON-mapped holder of a single toast message string.
 */
package com.garmetro.didi.global.merchant.business.operation.entity

import app.json2.JsonField
import app.json2.JsonNullPolicy

@JsonNullPolicy
class ToastEntity {
    @JsonField("toast")
    var toast: String = ""
}
