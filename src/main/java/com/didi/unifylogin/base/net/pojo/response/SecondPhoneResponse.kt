/*
 * Adds an error message and an untyped JSON payload to BaseResponse.
 */
package com.didi.unifylogin.base.net.pojo.response

import com.google.gson.JsonElement

public class SecondPhoneResponse : BaseResponse() {

    var errmsg: String? = null
    /**
     * Kept as a JsonElement so any JSON shape can be read later.
     */
    var data: JsonElement? = null
}
