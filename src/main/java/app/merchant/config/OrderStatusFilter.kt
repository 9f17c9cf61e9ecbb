/*
 * Holds a JSON-mapped switch together with an optional list of order status codes. Equality and
 * hashing cover both fields.
 */
package app.merchant.config

import app.json2.JsonField
import app.json2.JsonNullPolicy

@JsonNullPolicy
class OrderStatusFilter {

    @JsonField("enable")
    var enable: Boolean = false

    @JsonField("orderStatusList")
    var orderStatusList: List<Int>? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OrderStatusFilter) return false

        if (enable != other.enable) return false
        // List equality compares the elements in order, so [1, 2] and [2, 1] differ, and null
        // equals only null.
        if (orderStatusList != other.orderStatusList) return false

        return true
    }

    override fun hashCode(): Int {
        var result = enable.hashCode()
        result = 31 * result + (orderStatusList?.hashCode() ?: 0)
        return result
    }
}
