/*
 * Carries a user name and id, a session id, a list of credential ids, a domain and an app name,
 * each bound to its JSON key by Gson and null until filled.
 */
package com.didi.unifylogin.base.net.pojo.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class PasskeyRegisterBean : Serializable {

    @SerializedName("userName")
    var userName: String? = null

    @SerializedName("userId")
    var userId: String? = null

    @SerializedName("sessionId")
    var sessionId: String? = null

    /**
     * Stays null, not an empty list, when the key is absent.
     */
    @SerializedName("credentialIds")
    var credentialIds: List<String>? = null

    @SerializedName("domain")
    var domain: String? = null

    @SerializedName("appName")
    var appName: String? = null
}
