/*
 * Holds hint text, view text and a link, plus two integer codes; the constants give names to the
 * values those codes take.
 */
package com.garmetro.didi.global.merchant.business.account.shop.entity

import app.json2.JsonField
import app.json2.JsonNullPolicy

/**
 * 新手任务提示信息
 */
@JsonNullPolicy
class NewStoreGrowthCyreVioInfoEntity {

    // 提示语
    @JsonField("text")
    var text: String = ""

    @JsonField("viewText")
    var viewText: String = ""

    // 提示语的跳转url
    @JsonField("url")
    var url: String = ""

    // 控制是否展示，1为展示，其他为不展示
    @JsonField("isShow")
    var show: Int = 0

    // 任务状态：1: 未完成 2：已完成
    @JsonField("taskStatus")
    var taskStatus: Int = 0

    companion object {
        const val SHOW = 1
        /**
         * This shares the value 1 with SHOW, but the two constants are for different fields.
         */
        const val TASK_STATUS_DEFAULT = 1
        const val TASK_STATUS_DONE = 2

    }
}
