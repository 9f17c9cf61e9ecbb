/*
 * JSON model of a discount: a single value, a min/max range, a type code and a list of values.
 */
package app.promotion.model

import app.json2.JsonField
import app.json2.JsonNullPolicy

@JsonNullPolicy
class DiscountRule {
    /**
     * Value and range are declared nullable; either may be absent.
     */
    @JsonField(value = "discountValue", nullable = true)
    var discountValue: Long? = null

    @JsonField(value = "discountValueRange", nullable = true)
    var discountValueRange: LongRange2? = null

    @JsonField("discountType")
    var discountType: Int? = null

    @JsonField("discountValueList")
    var discountValueList: List<Int>? = null
}
