/*
 * Holds an optional list of order ids under the JSON key orderIds.
 */
package app.data.order

import app.json2.JsonField
import app.json2.JsonNullPolicy

@JsonNullPolicy
class OrderIdsRequest {
    @JsonField("orderIds")
    var orderIds: List<String>? = null
}
