/*
 * Holds the suspend-business configuration parsed from JSON, with every field nullable so absent
 * keys stay null.
 */
package com.garmetro.didi.global.merchant.business.common.entity

import app.merchant.config.CodeDesc
import app.json2.JsonField
import app.json2.JsonNullPolicy

/**
 * 暂停营业配置实体
 */
@JsonNullPolicy
data class SuspendConfigEntity(
    /**
     * 标题
     */
    @JsonField("suspendTitle")
    var title: String? = null,

    /**
     * 弹窗类型
     */
    @JsonField("popupType")
    var popupType: Int? = null,

    /**
     * timeOptions集合
     */
    @JsonField("suspendTimeOptions")
    var timeOptions: List<CodeDesc>? = null,

    /**
     * 暂停营业最小时长
     */
    @JsonField("suspendMinTime")
    var minTime: Int? = null,

    /**
     * 暂停营业最大时长
     */
    @JsonField("suspendMaxTime")
    var maxTime: Int? = null
) {
    /**
     * A null popupType counts as 0, so only an explicit 1 gives true; null or 2 both give false.
     */
    val isPopupTypeOne: Boolean
        get() = (popupType ?: 0) == 1

    companion object {
        /**
         * Leaves title and timeOptions null but sets popupType, minTime and maxTime to 0, so
         * isPopupTypeOne is false.
         */
        fun getDefault(): SuspendConfigEntity {
            return SuspendConfigEntity().apply {
                popupType = 0
                minTime = 0
                maxTime = 0
            }
        }
    }
}
