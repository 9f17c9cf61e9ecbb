/*
 * JSON min/max bounds held as nullable longs.
 */
package app.promotion.model

import app.json2.JsonField
import app.json2.JsonNullPolicy

@JsonNullPolicy
class LongRange2 {
    @JsonField("min")
    var min: Long? = null

    @JsonField("max")
    var max: Long? = null
}
