package com.didi.unifylogin.base.net.pojo.response

/**
 * The WebAuthn options of a passkey creation, sent to the system credential manager as JSON.
 */
data class CreatePasskeyRequest(
    val challenge: String,
    val rp: Rp,
    val user: User,
    val pubKeyCredParams: List<PubKeyCredParams>,
    val timeout: Long,
    val excludeCredentials: List<CredentialBean>,
    val authenticatorSelection: AuthenticatorSelection
) {
    data class Rp(val name: String, val id: String)

    data class User(val id: String, val name: String, val displayName: String)

    data class PubKeyCredParams(val alg: Int, val type: String)

    data class CredentialBean(val id: String, val type: String = "public-key")

    data class AuthenticatorSelection(
        val authenticatorAttachment: String,
        val requireResidentKey: Boolean,
        val userVerification: String,
        val residentKey: String
    )
}
