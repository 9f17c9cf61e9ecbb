/*
 * JSON model that pairs a rule type code with its discount content.
 */
package app.promotion.model

import app.json2.JsonField
import app.json2.JsonNullPolicy

@JsonNullPolicy
class ActivityRule {
    @JsonField("type")
    var type: Int? = null

    @JsonField("content")
    var content: DiscountRule? = null
}
