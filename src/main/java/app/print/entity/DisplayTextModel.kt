/*
 * Holds one nullable text read from the JSON field displayText.
 */
package app.print.entity

import app.json2.JsonField
import app.json2.JsonNullPolicy

@JsonNullPolicy
class DisplayTextModel {

    @JsonField("displayText")
    var displayText: String? = null
}
