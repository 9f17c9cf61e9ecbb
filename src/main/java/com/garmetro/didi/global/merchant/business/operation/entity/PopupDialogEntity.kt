/*
 * JSON-mapped dialog with a title, content and optional negative and positive buttons, each a
 * ButtonEntity2.
 */
package com.garmetro.didi.global.merchant.business.operation.entity

import app.json2.JsonField
import app.json2.JsonNullPolicy

@JsonNullPolicy
class PopupDialogEntity {
    /**
     * Null when that button is absent.
     */
    @JsonField("negativeBtn")
    var negativeBtn: ButtonEntity2? = null

    @JsonField("positiveBtn")
    var positiveBtn: ButtonEntity2? = null

    @JsonField("title")
    var title: String = ""

    @JsonField("content")
    var content: String = ""
}
