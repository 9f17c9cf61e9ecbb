/*
 * JSON entity pairing an event key with an optional interval count.
 */
package app.interval

import app.json2.JsonField
import app.json2.JsonNullPolicy

/**
 * jsonEntity
 */

@JsonNullPolicy
class IntervalCountItem {

    /**
     * Null until set, unlike eventKey, which defaults to empty text.
     */
    @JsonField("intervalCount")
    var intervalCount: Int? = null

    @JsonField("eventKey")
    var eventKey: String = ""

}
