/*
 * Describes an order's package block from JSON: show and guide flags, status and count numbers,
 * and their display texts. OrderGuideEntity calls isShow to decide whether its guide section has a
 * package worth showing. equals and hashCode cover all seven fields.
 */
package com.garmetro.didi.global.merchant.business.order.entity

import app.json2.JsonField
import app.json2.JsonNullPolicy

@JsonNullPolicy
class OrderPackageInfo {
    /**
     * 0 不展示  1 展示
     */
    @JsonField(defaultInt = 0, value = "isShow")
    var show: Int = 0

    /**
     * 0 不引导 1 需要引导
     */
    @JsonField(defaultInt = 0, value = "isOperate")
    var operate: Int = 0

    /**
     * 插箱状态：0未插箱；1插箱中；2插箱完成；3插箱失败
     */
    @JsonField("packageStatus")
    var packageStatus: Int? = null

    @JsonField("outSidePackageNum")
    var outSidePackageNum: Int? = null

    /**
     * 插箱个数文案描述
     */
    @JsonField("packageNumDesc")
    var packageNumDesc: String? = null

    /**
     * 插箱状态文案描述
     */
    @JsonField("packageStatusDesc")
    var packageStatusDesc: String? = null

    /**
     * packageNum starts at 0, unlike packageStatus and outSidePackageNum, which start as null.
     */
    @JsonField("packageNum")
    var packageNum: Int? = 0

    /**
     * 是否需要引导
     */
    fun isOperate() = this.operate == 1
    /**
     * True only when show is exactly 1; any other value, such as 0 or 2, counts as hidden.
     */
    fun isShow() = this.show == 1

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OrderPackageInfo) return false

        if (show != other.show) return false
        if (operate != other.operate) return false
        if (packageNum != other.packageNum) return false
        if (packageStatus != other.packageStatus) return false
        if (outSidePackageNum != other.outSidePackageNum) return false
        if (packageNumDesc != other.packageNumDesc) return false
        if (packageStatusDesc != other.packageStatusDesc) return false

        return true
    }

    override fun hashCode(): Int {
        var result = show
        result = 31 * result + operate
        // A null number hashes like 0, so packageNum null and 0 share a hash while equals still
        // tells them apart; equal objects keep equal hashes.
        result = 31 * result + (packageNum ?: 0)
        result = 31 * result + (packageStatus ?: 0)
        result = 31 * result + (outSidePackageNum ?: 0)
        result = 31 * result + (packageNumDesc?.hashCode() ?: 0)
        result = 31 * result + (packageStatusDesc?.hashCode() ?: 0)
        return result
    }
}
