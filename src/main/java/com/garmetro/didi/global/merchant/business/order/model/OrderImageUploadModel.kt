/*
 * Wraps the optional imageUpload JSON object as an OrderUploadConfig; the field is null when the
 * key is absent.
 */
package com.garmetro.didi.global.merchant.business.order.model

import app.json2.JsonField
import app.json2.JsonNullPolicy

@JsonNullPolicy
class OrderImageUploadModel {
    @JsonField("imageUpload")
    var imageUpload: OrderUploadConfig? = null
}
