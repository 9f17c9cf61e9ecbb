/*
 * Receives a passkey result: a credential on success, else a status code and message.
 */
package com.didi.unifylogin.utils.passkey

interface PasskeyCallback {
    fun onSuccess(credential: String?)

    fun onFailed(statusCode: Int, errorMessage: String?)
}
