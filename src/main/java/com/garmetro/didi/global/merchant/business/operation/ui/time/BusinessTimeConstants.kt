/*
 * Shared keys and limits for the business-hours and closure-period pages: bundle keys for
 * edit-page arguments, add/edit modes, the two slot kinds, and the caps that control the add
 * buttons.
 */
package com.garmetro.didi.global.merchant.business.operation.ui.time

/**
 * 营业时间
 */
object BusinessTimeConstants {
    /**
     * These add/edit values are distinct from the slot kinds 1 and 2, and goEditPage stores them
     * under MODE while the slot kind goes under TYPE.
     */
    const val MODE_ADD = 100
    const val MODE_EDIT = 101
    const val TYPE = "type"

    // 1 营业时间 2 歇业时间
    const val MODE = "mode"
    const val MODE_TYP_BUSINESS = 1
    const val MODE_TYP_HOLIDAY = 2

    // 露出的公告
    const val NOTICE = "notice"
    const val PAYLOAD = "payload"

    // 最多5段营业时间
    const val MAX_BUSINESS_TIME_COUNT = 5

    // 最多30段歇业时间
    const val MAX_HOLIDAY_COUNT = 30

    // 最大可设置时间范围
    const val MAX_DAYS_RANGE = 5 * 365L

    // 歇业时间太长提示范围
    const val HOLIDAY_WARN_DAYS = 179

    // 歇业最多选择天数
    const val SLOT_COUNT = 3
}
