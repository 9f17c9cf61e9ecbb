/*
 * JSON model pairing an allowed selected-item count range with its activity rules.
 */
package app.promotion.model

import app.json2.JsonField
import app.json2.JsonNullPolicy

@JsonNullPolicy
class ItemSelectRule {
    @JsonField("selectItemNumRange")
    var selectItemNumRange: LongRange2? = null

    @JsonField("rules")
    var rules: List<ActivityRule>? = null
}
