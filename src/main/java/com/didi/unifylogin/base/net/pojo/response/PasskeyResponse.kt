/*
 * Extends BaseResponse with delete-prompt text and a passkey list parsed by Gson, and keeps the
 * raw JSON object aside with its status keys stripped.
 */
package com.didi.unifylogin.base.net.pojo.response

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

class PasskeyResponse : BaseResponse() {
    @SerializedName("passkeyDeleteText")
    var passkeyDeleteText: PasskeyDeleteText? = null

    @SerializedName("passkeys")
    var passkeys: List<LoginPasskey>? = null

    var passkeySessionId: String? = null

    /**
     * Being transient keeps this object out of Gson and Java serialization.
     */
    @Transient
    private var rawJson: JsonObject? = null

    /**
     * Throws a NullPointerException unless setRawJson was first given a non-null object.
     */
    fun getRawJson() = rawJson!!

    /**
     * Edits the passed object in place, so the caller's JsonObject also loses these keys; a null
     * argument just clears the stored object.
     */
    fun setRawJson(json: JsonObject?) {
        rawJson = json
        json?.apply {
            // 去除 errno error traceid
            remove("errno")
            remove("error")
            remove("traceid")
        }
    }
}
