/*
 * Holds one optional order id mapped to the JSON key orderId.
 */
package app.data.order

import app.json2.JsonField
import app.json2.JsonNullPolicy

@JsonNullPolicy
class OrderIdParam {
    @JsonField("orderId")
    var orderId: String? = null
}
