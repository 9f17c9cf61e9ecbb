/*
 * JSON-mapped texts for a confirm dialog, with a flag telling whether the dialog should be shown
 * at all.
 */
package com.garmetro.didi.global.merchant.business.operation.entity

import app.json2.JsonField
import app.json2.JsonNullPolicy

/**
 * The needPopup getter is exposed to Java as isNeedPopup, so Java callers read it as a boolean
 * property.
 */
@JsonNullPolicy
class ConfirmDialogEntity {
    /**
     * 是否弹出提示
     */
    @JsonField("needPopup")
    @get:JvmName("isNeedPopup")
    var needPopup = false

    /**
     * 标题
     */
    @JsonField("title")
    var title: String = ""

    /**
     * 说明
     */
    @JsonField("content")
    var content: String = ""

    /**
     * 确认按钮
     */
    @JsonField("positive")
    var positive: String = ""

    /**
     * 取消按钮
     */
    @JsonField("negative")
    var negative: String = ""
}
