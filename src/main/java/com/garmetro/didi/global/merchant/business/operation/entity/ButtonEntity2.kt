/*
 * JSON-mapped button with display text, a url and optional business-time params carried as a
 * nested BusinessTimeEntity.
 */
package com.garmetro.didi.global.merchant.business.operation.entity

import app.json2.JsonField
import app.json2.JsonNullPolicy

@JsonNullPolicy
class ButtonEntity2 {
    /**
     * Null when the button carries no params.
     */
    @JsonField("params")
    var params: BusinessTimeEntity? = null

    @JsonField("content")
    var content: String = ""

    @JsonField("url")
    var url: String = ""
}
