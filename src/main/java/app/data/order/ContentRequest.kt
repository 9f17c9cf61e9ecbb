/*
 * Holds one optional content string mapped to the JSON key content.
 */
package app.data.order

import app.json2.JsonField
import app.json2.JsonNullPolicy

@JsonNullPolicy
class ContentRequest {
    @JsonField("content")
    var content: String? = null
}
