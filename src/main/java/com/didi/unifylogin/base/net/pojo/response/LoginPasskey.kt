/*
 * Describes one passkey entry for Gson and Java serialization: its credential id, display name and
 * last-used time, all nullable strings.
 */
package com.didi.unifylogin.base.net.pojo.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class LoginPasskey : Serializable {
    @SerializedName("credentialId")
    var credentialId: String? = null

    @SerializedName("displayName")
    var displayName: String? = null

    @SerializedName("lastUsedTime")
    var lastUsedTime: String? = null
}
