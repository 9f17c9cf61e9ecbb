/*
 * Wraps one JSON string flag and exposes it as a Boolean.
 */
package com.garmetro.didi.global.merchant.business.operation.entity

import app.json2.JsonField
import app.json2.JsonNullPolicy

@JsonNullPolicy
class AutoSwitchPopupEntity {
    @JsonField("isShowPopupAutoSwitch")
    var showPopupAutoSwitch: String = ""
    /**
     * True only for the exact string "1"; empty, "0" or "true" all give false.
     */
    val isShowPopupAutoSwitch: Boolean
        get() = "1" == showPopupAutoSwitch
}
