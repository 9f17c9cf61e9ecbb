/*
 * Holds one optional content string read from the JSON key content.
 */
package app.data.order

import app.json2.JsonField
import app.json2.JsonNullPolicy

@JsonNullPolicy
class ContentResponse {
    @JsonField("content")
    var content: String? = null
}
