/*
 * Holds a passkey sign-in assertion as Gson reads it from JSON. Each property is bound by
 * @SerializedName to a key of the same name, and the authenticator's signed fields sit in the
 * nested Response.
 */
package com.didi.unifylogin.entrance

import com.google.gson.annotations.SerializedName

data class GetPasskeyResponseData(
    @SerializedName("response")
    val response: Response,
    @SerializedName("authenticatorAttachment")
    val authenticatorAttachment: String,
    @SerializedName("id")
    val id: String,
    @SerializedName("rawId")
    val rawId: String,
    @SerializedName("type")
    val type: String
) {
    /**
     * Object read from the "response" key, which holds the signed assertion fields.
     */
    data class Response(
        @SerializedName("clientDataJSON")
        val clientDataJSON: String,
        @SerializedName("authenticatorData")
        val authenticatorData: String,
        @SerializedName("signature")
        val signature: String,
        @SerializedName("userHandle")
        val userHandle: String
    )
}
