/*
 * Holds per-language settings parsed by json2, which for now are only a list of quick IM messages
 * that starts out empty.
 */
package com.didi.global.merchant.foundation.ability.i18n

import androidx.annotation.Keep
import app.json2.JsonField
import app.json2.JsonNullPolicy

@Keep
@JsonNullPolicy
class LangConfigData {
    @JsonField(value = "imQuickMsgList")
    var imQuickMsgList: List<String> = ArrayList()

    override fun toString(): String {
        return "LangConfigData(imQuickMsgList=$imQuickMsgList)"
    }
}
