/*
 * Button text and link read from JSON; both default to null.
 */
package app.dialog2

import app.json2.JsonField
import app.json2.JsonNullPolicy

@JsonNullPolicy
class TextLinkModel {
    @JsonField("text")
    var text: String? = null

    @JsonField("link")
    var link: String? = null
}
