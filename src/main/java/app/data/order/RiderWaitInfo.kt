/*
 * Holds the rider wait minutes as an optional string, not a number.
 */
package app.data.order

import app.json2.JsonField
import app.json2.JsonNullPolicy

@JsonNullPolicy
class RiderWaitInfo {
    @JsonField("riderWaitMinute")
    var riderWaitMinute: String? = null
}
