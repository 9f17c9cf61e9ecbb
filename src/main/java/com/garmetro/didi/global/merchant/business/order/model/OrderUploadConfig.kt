/*
 * Upload settings read from JSON: a title, tips, an image list and a cap on the image count.
 */
package com.garmetro.didi.global.merchant.business.order.model

import app.json2.JsonField
import app.json2.JsonNullPolicy

@JsonNullPolicy
class OrderUploadConfig {

    @JsonField("title")
    var title: String? = null

    @JsonField("tips")
    var tips: String? = null

    /**
     * Unlike the other fields, it has no JsonField mapping.
     */
    var images: MutableList<String>? = null

    /**
     * Defaults to 5 both at construction and through the annotation's defaultInt.
     */
    @JsonField("imageMaxLimit", defaultInt = 5)
    var imageMaxLimit: Int = 5
}
