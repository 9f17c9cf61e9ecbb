/*
 * Holds a dialog's title, message, positive and negative button items and an integer style, each
 * null until assigned.
 */
package app.dialog

import app.json2.JsonField
import app.json2.JsonNullPolicy

@JsonNullPolicy
class DialogModel {
    @JsonField("title")
    var title: String? = null

    @JsonField("msg")
    var msg: String? = null

    @JsonField("positiveBtn")
    var positiveBtn: TextValueItem? = null

    @JsonField("negativeBtn")
    var negativeBtn: TextValueItem? = null

    var style: Int? = null
}
