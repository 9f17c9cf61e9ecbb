package com.didi.unifylogin.base.net.pojo.response

import java.io.Serializable

/**
 * A passkey the device just created, as the login page sends it on to the server to register.
 */
class CreatePasskeyResponse : Serializable {
    var sessionId: String? = null
    var userId: Long = 0
    var userName: String? = null
    var credentialId: String? = null
    var clientDataJSON: String? = null
    var attestationObject: String? = null
}
