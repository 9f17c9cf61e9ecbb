/*
 * Completes a passkey login. It copies the Flutter argument map into a PasskeyParam for the login
 * scene and calls completePasskeyLogin. A server reply with errno 0 is saved as the login result
 * before it is returned to Flutter. Other replies are returned as a success without being saved,
 * and a null body or network failure becomes an error.
 */
package com.didi.unifylogin.flutter.request

import android.content.Context
import com.didi.unifylogin.R
import com.didi.unifylogin.base.net.LoginScene
import com.didi.unifylogin.base.net.NetCallback
import com.didi.unifylogin.base.net.pojo.request.PasskeyParam
import com.didi.unifylogin.base.net.pojo.response.BaseLoginSuccessResponse
import com.didi.unifylogin.flutter.FlutterResults
import com.didichuxing.foundation.rpc.RpcCallResult
import com.didichuxing.foundation.rpc.RpcRequest
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.io.IOException
import netclient.LoginApi

class FPassKeyComplete(context: Context, call: MethodCall, result: MethodChannel.Result) : BaseFlutterRequest(context, call, result) {
    override fun handleRequest() {
        try {
            // Only the HashMap type is checked here. A value that is not a String throws
            // ClassCastException when it is read below, and the catch block turns that into the
            // network-error reply.
            val values = call.arguments as HashMap<String, String>
            val callback = object : NetCallback<BaseLoginSuccessResponse?>() {
                override fun onSuccess(proxy: RpcCallResult<BaseLoginSuccessResponse?>?) {
                    super.onSuccess(proxy)
                    val response = proxy?.getContent()
                    if (response == null) {
                        sendResult(FlutterResults.error(""))
                        return
                    }
                    if (response.errno == 0) {
                        // saveLoginResponse is called before sendResult, so it runs before Flutter
                        // gets the reply. For example, errno 0 is saved, while errno 1 is not
                        // saved but is still sent as a success.
                        saveLoginResponse(response)
                    }
                    sendResult(FlutterResults.success(response))
                }

                override fun onFailure(request: RpcRequest?, exception: IOException?) {
                    super.onFailure(request, exception)
                    sendResult(FlutterResults.error(context.resources.getString(R.string.login_unify_net_error)))
                }
            }
            val param = PasskeyParam(context, LoginScene.SCENE_LOGIN.getSceneNum())
            // A missing key leaves the param's default value untouched.
            values["ticket"]?.let { param.ticket = it }
            values["passkeyOsType"]?.let { param.passkeyOsType = it }
            values["credentialId"]?.let { param.credentialId = it }
            values["passkeySessionId"]?.let { param.passkeySessionId = it }
            values["clientDataJSON"]?.let { param.clientDataJSON = it }
            values["authenticatorData"]?.let { param.authenticatorData = it }
            values["attestationObject"]?.let { param.attestationObject = it }
            values["signature"]?.let { param.signature = it }
            LoginApi.getInstance(context).completePasskeyLogin(param, callback);
        } catch (e: Exception) {
            e.printStackTrace()
            sendResult(FlutterResults.error(context.resources.getString(R.string.login_unify_net_error)))
        }
    }
}
