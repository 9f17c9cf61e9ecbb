/*
 * Models a newly created passkey credential for Gson, with each property bound to its JSON key by
 * an explicit serialized name.
 */
package com.didi.unifylogin.base.net.pojo.response

import com.google.gson.annotations.SerializedName

data class CreatePasskeyResponseData constructor(
    @SerializedName("response")
    val response: Response,
    @SerializedName("authenticatorAttachment")
    val authenticatorAttachment: String,
    @SerializedName("id")
    val id: String,
    @SerializedName("rawId")
    val rawId: String,
    @SerializedName("type")
    val type: String,
) {
    /**
     * Sits under the outer "response" key and carries the client data, attestation object and list
     * of transport names.
     */
    data class Response(
        @SerializedName("clientDataJSON")
        val clientDataJSON: String,
        @SerializedName("attestationObject")
        val attestationObject: String,
        @SerializedName("transports")
        val transports: List<String>,
    )
}
