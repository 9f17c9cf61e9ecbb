/*
 * JSON-mapped help content: a short intro, a longer detail and a link given as a url plus its
 * display text.
 */
package com.garmetro.didi.global.merchant.business.operation.entity

import app.json2.JsonField
import app.json2.JsonNullPolicy

@JsonNullPolicy
class HelpInfoEntity {
    @JsonField("url")
    var url: String = ""

    @JsonField("urlText")
    var urlText: String = ""

    @JsonField("intro")
    var intro: String = ""

    @JsonField("detail")
    var detail: String = ""
}
