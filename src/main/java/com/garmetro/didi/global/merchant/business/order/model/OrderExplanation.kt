package com.garmetro.didi.global.merchant.business.order.model

import json.JsonField
import json.JsonModel

@JsonModel
class OrderExplanation {

    /**
     * Both fields default to empty strings rather than null.
     */
    @JsonField("explainText")
    var explainText: String = ""

    @JsonField("link")
    var link: String = ""

}
