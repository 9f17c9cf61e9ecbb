/*
 * Mutable, Java-serializable holder for a passkey assertion result plus an error code and message,
 * with errno starting at 0.
 */
package com.didi.unifylogin.base.net.pojo.response

import java.io.Serializable

class GetPasskeyResponse: Serializable{

    var errno = 0
    var error : String? = null
    var sessionId : String? = null
    var authenticatorData : String? = null
    var clientDataJSON : String? = null
    var credentialId:String? = null
    var signature : String? = null
}
