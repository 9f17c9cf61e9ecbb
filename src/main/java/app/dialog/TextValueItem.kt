/*
 * Pairs a button's displayed text with its value, both nullable strings.
 */
package app.dialog

import app.json2.JsonField
import app.json2.JsonNullPolicy

@JsonNullPolicy
class TextValueItem {
    @JsonField("text")
    var text: String? = null

    @JsonField("value")
    var value: String? = null
}
