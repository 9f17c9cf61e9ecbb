/*
 * Dialog content read from JSON keys of the same names, extending TextHolder; every field defaults
 * to null, including the TextLinkModel button.
 */
package app.dialog2

import app.json2.JsonField
import app.json2.JsonNullPolicy
import promotion.model.TextHolder

@JsonNullPolicy
class DialogModel : TextHolder() {
    @JsonField("title")
    var title: String? = null

    @JsonField("desc")
    var desc: String? = null

    @JsonField("tags")
    var tags: List<String>? = null

    @JsonField("hint")
    var hint: String? = null

    @JsonField("button")
    var button: TextLinkModel? = null
}
