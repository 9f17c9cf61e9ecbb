/*
 * Holds the JSON array under key "function" as FunctionToggle entries, and starts as an empty
 * list.
 */
package com.garmetro.didi.global.merchant.flutter.callaDor.toggle

import app.json2.JsonField
import app.json2.JsonNullPolicy

@JsonNullPolicy
class FunctionToggleList {

    @JsonField("function")
    var functions: MutableList<FunctionToggle> = mutableListOf()
}
