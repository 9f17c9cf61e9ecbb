/*
 * Holds one order flow node read from JSON and derives display values from it: an icon code, a
 * localized time and a dynamic flag.
 */
package com.garmetro.didi.global.merchant.business.order.model

import com.didi.global.merchant.foundation.model.TimeOffsetInfoEntity
import com.didi.global.merchant.foundation.utility.utils.LocalizationUtils
import app.json2.JsonField
import app.json2.JsonNullPolicy

@JsonNullPolicy
data class OrderFlowV2NodeEntity(
    @JsonField("status")
    var status: Int? = null,
    @JsonField("text")
    var text: String? = null,
    @JsonField("iconType")
    var iconType: String? = null,
    @JsonField("dynamicType")
    var dynamicType: Int? = null,
    @JsonField("timeOffsetInfo", nullable = true)
    var timeOffsetInfo: TimeOffsetInfoEntity? = null
) {
    fun getIconTypeCode(): Int? = OrderFlowV2IconType.valueToIconTypeEnum(iconType)?.code

    // Non-history entries keep only the part before the first comma
    fun formatTime(isHistory: Boolean): String = if (isHistory) {
        // A missing timeOffsetInfo or timestamp falls back to 0L, so the formatter always gets a
        // value.
        LocalizationUtils.DateUtils.getPartDateTime(timeOffsetInfo?.timestamp ?: 0L)
    } else {
        // For example, "A, B" becomes "A"; a result with no comma is kept whole.
        LocalizationUtils.DateUtils.getPartDateTime(timeOffsetInfo?.timestamp ?: 0L).split(',').first()
    }

    /**
     * Only 1 counts as dynamic; null gives false.
     */
    fun isDynamic(): Boolean = dynamicType == 1
}
