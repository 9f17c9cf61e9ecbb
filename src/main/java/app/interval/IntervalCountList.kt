/*
 * JSON wrapper around a list of IntervalCountItem entries, null until set.
 */
package app.interval

import app.json2.JsonField
import app.json2.JsonNullPolicy

@JsonNullPolicy
class IntervalCountList {

    @JsonField("intervalCountList")
    var intervalCountList: List<IntervalCountItem>? = null

}
