package com.garmetro.didi.global.merchant.business.order.model

import json.JsonField
import json.JsonModel

@JsonModel
class OrderImageUploadModel {
    /**
     * May be null; check it before reading title, tips or limits.
     */
    @JsonField("imageUpload")
    var imageUpload: OrderUploadConfig? = null
}
