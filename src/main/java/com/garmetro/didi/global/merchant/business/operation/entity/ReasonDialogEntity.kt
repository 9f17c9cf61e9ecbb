/*
 * JSON-mapped dialog data: a title, lines of instructions and a list of reasons.
 */
package com.garmetro.didi.global.merchant.business.operation.entity

import app.json2.JsonField
import app.json2.JsonNullPolicy

/**
 * Both list fields default to empty lists rather than null.
 */
@JsonNullPolicy
class ReasonDialogEntity {
    // 标题
    @JsonField("title")
    var title: String = ""

    // 说明
    @JsonField("instructions")
    var instructions: List<String> = mutableListOf()

    // 原因列表
    @JsonField("reasonList")
    var reasonList: List<ReasonEntity> = mutableListOf()
}
