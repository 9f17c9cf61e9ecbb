/*
 * Asks CredentialManagerUtils whether passkeys are available and replies to Flutter with a single
 * Boolean.
 */
package com.didi.unifylogin.flutter.request

import android.content.Context
import com.didi.unifylogin.listener.LoginListeners
import com.didi.unifylogin.utils.passkey.CredentialManagerUtils
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class FPasskeySwitch(context: Context, call: MethodCall, result: MethodChannel.Result) : BaseFlutterRequest(context, call, result) {
    override fun handleRequest() {
        try {
            CredentialManagerUtils(context).isPasskeyAvailable(object : LoginListeners.OttListener<Boolean> {
                override fun onFail(exception: Throwable?) {
                    // A failed check is reported as false rather than as an error, so every path
                    // here replies to Flutter with a Boolean.
                    exception?.printStackTrace()
                    sendResult(false)
                }

                override fun onSuccess(status: Boolean) {
                    sendResult(status)
                }

            })
        } catch (e: Exception) {
            // An exception thrown while creating the utility or starting the check is also
            // answered with false.
            e.printStackTrace()
            sendResult(false)
        }
    }
}
