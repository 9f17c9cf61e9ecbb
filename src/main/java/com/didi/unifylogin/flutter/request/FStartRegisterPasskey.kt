/*
 * Creates a passkey for the Flutter caller and returns the data the server needs to register it.
 * The call arguments are read twice: once into string fallbacks, and once, through a Gson round
 * trip, into a PasskeyRegisterBean whose null fields are filled from those fallbacks.
 * CredentialManagerUtils then creates the credential. The PasskeyCallback turns the returned
 * credential JSON into a CreatePasskeyResponse or an error, and each outcome is sent through
 * result.success.
 */
package com.didi.unifylogin.flutter.request

import android.content.Context
import com.didi.unifylogin.R
import com.didi.unifylogin.base.net.pojo.response.CreatePasskeyResponse
import com.didi.unifylogin.base.net.pojo.response.CreatePasskeyResponseData
import com.didi.unifylogin.base.net.pojo.response.PasskeyRegisterBean
import com.didi.unifylogin.flutter.FlutterResults
import com.didi.unifylogin.utils.passkey.CredentialManagerUtils
import com.didi.unifylogin.utils.passkey.PasskeyCallback
import com.google.gson.Gson
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class FStartRegisterPasskey(context: Context, call: MethodCall, result: MethodChannel.Result) :
    BaseFlutterRequest(context, call, result) {

    override fun handleRequest() {
        val args: HashMap<String, String> = call.arguments as HashMap<String, String>
        // forbid null
        var uid = toStringOrEmpty(args["userId"])
        var sessionId = toStringOrEmpty(args["sessionId"])
        var domain = toStringOrEmpty(args["domain"])
        var userName = toStringOrEmpty(args["userName"])
        // The appName argument is what createPassKey receives as its app theme.
        var appTheme = toStringOrEmpty(args["appName"])

        try {
            // Serializing the map and parsing it back maps the argument keys onto the bean. This
            // includes credentialIds, which has no fallback and may stay null.
            val jsonString = Gson().toJson(args)
            val bean = Gson().fromJson(jsonString, PasskeyRegisterBean::class.java)
            // forbid null
            if (bean.domain == null) {
                bean.domain = domain
            }
            if (bean.userId == null) {
                bean.userId = uid
            }
            if (bean.sessionId == null) {
                bean.sessionId = sessionId
            }
            if (bean.userName == null) {
                bean.userName = userName
            }

            // The fallbacks above make userId, userName and domain non-null, so the !! assertions
            // hold; a missing argument arrives as an empty string.
            CredentialManagerUtils(context).createPassKey(
                bean.userId!!,
                bean.userName!!,
                bean.domain!!,
                bean.sessionId,
                appTheme,
                bean.credentialIds,
                object : PasskeyCallback {

                    override fun onFailed(errno: Int, errMsg: String?) {

                        result.success(
                            FlutterResults.error(errno, errMsg)
                        )


                    }

                    override fun onSuccess(credential: String?) {
                        if (credential != null) {

                            // The response echoes the session id, user id and user name from the
                            // call arguments rather than from the bean; the user id string is
                            // parsed with toLong.
                            val registerBean = CreatePasskeyResponse()
                            registerBean.sessionId = sessionId
                            registerBean.userId = uid.toLong()
                            registerBean.userName = userName
                            try {
                                // The credential JSON's id becomes credentialId, and its response
                                // object supplies clientDataJSON and attestationObject. A parse
                                // failure is reported with the exception's message.
                                val data = Gson().fromJson(
                                    credential,
                                    CreatePasskeyResponseData::class.java
                                )

                                registerBean.credentialId = data.id
                                val rv = data.response
                                registerBean.clientDataJSON = rv.clientDataJSON
                                registerBean.attestationObject = rv.attestationObject

                                result.success(
                                    FlutterResults.success(registerBean)
                                )


                            } catch (e: Exception) {
                                e.printStackTrace()

                                result.success(
                                    FlutterResults.error(e.message)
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

        } catch (e: Exception) {
            // Exceptions thrown by the Gson round trip or while starting createPassKey end the
            // call here with the exception message.
            result.success(
                FlutterResults.error(
                    e.message
                )
            )
            e.printStackTrace()

        }

    }

    companion object {

        @JvmStatic
        fun toStringOrEmpty(o: Any?): String = when (o) {
            null -> ""
            is String -> o
            else -> o.toString()
        }


    }

}
