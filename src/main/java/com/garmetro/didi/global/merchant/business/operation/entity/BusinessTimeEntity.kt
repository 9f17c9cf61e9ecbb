/*
 * Plain JSON-mapped holder of four business-time settings, each with a non-null default.
 */
package com.garmetro.didi.global.merchant.business.operation.entity

import app.json2.JsonField
import app.json2.JsonNullPolicy

/**
 * autoSwitch starts at -1 until a parsed value replaces it.
 */
@JsonNullPolicy
class BusinessTimeEntity {
    /**
     * 节假日营业时间
     */
    @JsonField("bizHolidayTime")
    var bizHolidayTime: String = ""

    /**
     * 工作日营业时间
     */
    @JsonField("bizDayTime")
    var bizDayTime: String = ""

    /**
     * 是否自动开/打烊
     */
    @JsonField("autoSwitch")
    var autoSwitch = -1

    /**
     * 营业类型
     */
    @JsonField("shopBusinessType")
    var shopBusinessType: String = ""
}
