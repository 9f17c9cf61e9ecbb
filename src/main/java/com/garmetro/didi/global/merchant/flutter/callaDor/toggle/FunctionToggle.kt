/*
 * One JSON entry read from the keys useFlutter and funName; it defaults to false and an empty
 * name.
 */
package com.garmetro.didi.global.merchant.flutter.callaDor.toggle

import app.json2.JsonField
import app.json2.JsonNullPolicy

@JsonNullPolicy
class FunctionToggle {


    @JsonField("useFlutter")
    var useFlutter: Boolean = false

    @JsonField("funName")
    var funName: String = ""
}
