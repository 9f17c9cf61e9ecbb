/*
 * Holds checklist settings parsed from JSON. Each flag is an Int where only 1 means on, and there
 * is also a list of guide popups. The is* helpers turn the flags into Booleans. Equality and
 * hashing consider the three flags but not the popup list.
 */
package com.garmetro.didi.global.merchant.business.order.entity

import app.json2.JsonField
import app.json2.JsonNullPolicy

@JsonNullPolicy
class CheckListConfigEntity {

    /**
     * 是否为checklist方式出单
     * 0：否
     * 1：是
     */
    @JsonField("enableCheckList")
    var enableCheckList: Int? = null

    /**
     * 是否展示checklist tab
     * 0：否
     * 1：展示
     */
    @JsonField("isShowCheckList")
    var isShowCheckList: Int? = null

    /**
     * 是否展示checklist开关
     * 0：否
     * 1：展示
     */
    @JsonField("isOpenCheck")
    var isOpenCheck: Int? = null
    @JsonField("popupList")
    var popupList: List<OrderGuidePopupEntity>? = null
    /**
     * A null flag, 0 or any value other than 1 gives false.
     */
    fun isCheckEnabled(): Boolean {
        return enableCheckList == 1
    }

    fun isShowCheckListActive(): Boolean {
        return isShowCheckList == 1
    }

    fun isOpenCheckActive(): Boolean {
        return isOpenCheck == 1
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CheckListConfigEntity) return false
        if (enableCheckList != other.enableCheckList) return false
        if (isShowCheckList != other.isShowCheckList) return false
        if (isOpenCheck != other.isOpenCheck) return false

        return true
    }

    override fun hashCode(): Int {
        // A null flag hashes as 0, so flags 1, 0 and 1 give 1, then 31, then 962.
        var result = enableCheckList ?: 0
        result = result * 31 + (isShowCheckList ?: 0)
        result = result * 31 + (isOpenCheck ?: 0)
        return result
    }
}
