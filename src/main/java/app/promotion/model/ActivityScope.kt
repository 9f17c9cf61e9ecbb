/*
 * JSON model keyed by the numeric strings "1" to "7", each holding a list of DayRule. Every key is
 * nullable, and an absent key leaves its field null.
 */
package app.promotion.model

import app.json2.JsonField
import app.json2.JsonNullPolicy

@JsonNullPolicy
class ActivityScope {
    @JsonField(value = "1", nullable = true)
    var goodsList: List<DayRule>? = null

    @JsonField(value = "2", nullable = true)
    var storeList: List<DayRule>? = null

    @JsonField(value = "3", nullable = true)
    var categoryList: List<DayRule>? = null

    @JsonField(value = "4", nullable = true)
    var brandList: List<DayRule>? = null

    @JsonField(value = "5", nullable = true)
    var skuList: List<DayRule>? = null

    @JsonField(value = "6", nullable = true)
    var tagList: List<DayRule>? = null

    @JsonField(value = "7", nullable = true)
    var exclusionList: List<DayRule>? = null
}
