/*
 * Carries an explanation text and a link from JSON; both default to empty strings rather than
 * null.
 */
package com.garmetro.didi.global.merchant.business.order.model

import app.json2.JsonField
import app.json2.JsonNullPolicy

@JsonNullPolicy
class OrderExplanation {

    @JsonField("explainText")
    var explainText: String = ""

    @JsonField("link")
    var link: String = ""

}
