/*
 * Signs in with an existing passkey. It builds a sign-in request from the domain and session id
 * arguments, lets CredentialManagerUtils run it, and turns the returned credential JSON into a
 * GetPasskeyResponse for Flutter. Each callback path sends one value through result.success, using
 * an error result for failures.
 */
package com.didi.unifylogin.flutter.request

import android.content.Context
import com.didi.unifylogin.R
import com.didi.unifylogin.base.net.pojo.response.GetPasskeyResponse
import com.didi.unifylogin.entrance.GetPasskeyResponseData
import com.didi.unifylogin.flutter.FlutterResults
import com.didi.unifylogin.utils.passkey.CredentialManagerUtils
import com.didi.unifylogin.utils.passkey.PasskeyCallback
import com.google.gson.Gson
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class FStartSignInByPasskey(context: Context, call: MethodCall, result: MethodChannel.Result) :
    BaseFlutterRequest(context, call, result) {
    override fun handleRequest() {
        val args: HashMap<String, String> = call.arguments as HashMap<String, String>
        // Missing arguments become empty strings before they reach buildPreferredSignInJson.
        val sessionId = args["sessionId"] ?: ""
        val domain = args["domain"] ?: ""

        val manager = CredentialManagerUtils(context)


        manager.startPasskeySignIn(
            manager.buildPreferredSignInJson(
                domain, sessionId
            ), object : PasskeyCallback {

                // Failures from the credential manager pass through with their own errno and
                // message.
                override fun onFailed(errno: Int, errMsg: String?) {

                    result.success(
                        FlutterResults.error(errno, errMsg)
                    )


                }

                override fun onSuccess(credential: String?) {


                    if (credential != null) {

                        val bean = GetPasskeyResponse()


                        // The session id comes from the call arguments, not from the credential.
                        bean.sessionId = sessionId
                        try {

                            // The credential's id becomes credentialId, and its nested response
                            // supplies clientDataJSON, authenticatorData and signature. Any parse
                            // error is returned with the exception message.
                            val data: GetPasskeyResponseData =
                                Gson().fromJson(credential, GetPasskeyResponseData::class.java)
                            bean.credentialId = data.id

                            val rv = data.response
                            bean.clientDataJSON = rv.clientDataJSON
                            bean.authenticatorData = rv.authenticatorData
                            bean.signature = rv.signature

                            result.success(
                                FlutterResults.success(bean)
                            )


                        } catch (e: Exception) {
                            result.success(
                                FlutterResults.error(
                                    e.message
                                )
                            )
                        }


                    } else {

                        // A null credential is reported with the generic network-error string.
                        result.success(
                            FlutterResults.error(
                                context.getString(R.string.login_unify_net_error)
                            )
                        )
                    }
                }

            })


    }

}
