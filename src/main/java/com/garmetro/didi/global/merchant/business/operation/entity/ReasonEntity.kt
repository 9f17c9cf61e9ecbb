/*
 * JSON-mapped reason with a numeric id, its text and a uiKey.
 */
package com.garmetro.didi.global.merchant.business.operation.entity

import app.json2.JsonField
import app.json2.JsonNullPolicy

@JsonNullPolicy
class ReasonEntity {
    /**
     * The JSON key id maps to reasonId, defaulting to 0.
     */
    @JsonField("id")
    var reasonId = 0
    @JsonField("reason")
    var reason: String = ""
    @JsonField("uiKey")
    var uiKey: String = ""
}
