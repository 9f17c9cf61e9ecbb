/*
 * Handles several passkey requests from Flutter through one shared path. The call's argument map
 * is copied into a PasskeyParam built for the login scene, and the Flutter method name selects
 * which LoginApi passkey endpoint receives it. All four endpoints share one callback. That
 * callback replies with the response as a success, with an empty-message error if the body is
 * null, or with the localized network-error text on failure.
 */
package com.didi.unifylogin.flutter.request

import android.content.Context
import com.didi.unifylogin.R
import com.didi.unifylogin.base.net.LoginScene
import com.didi.unifylogin.base.net.NetCallback
import com.didi.unifylogin.base.net.pojo.request.PasskeyParam
import com.didi.unifylogin.base.net.pojo.response.PasskeyResponse
import com.didi.unifylogin.flutter.FlutterResults
import com.didichuxing.foundation.rpc.RpcCallResult
import com.didichuxing.foundation.rpc.RpcRequest
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.io.IOException
import netclient.LoginApi

class FPassKey(context: Context, call: MethodCall, result: MethodChannel.Result) : BaseFlutterRequest(context, call, result) {
    override fun handleRequest() {
        try {
            // The cast only checks that the arguments are a HashMap. A value that is not a String
            // fails when it is read as a String below, and that ClassCastException is caught by
            // the catch block.
            val values = call.arguments as HashMap<String, String>
            val callback = object : NetCallback<PasskeyResponse?>() {
                override fun onSuccess(proxy: RpcCallResult<PasskeyResponse?>?) {
                    super.onSuccess(proxy)
                    val response = proxy?.getContent()
                    if (response == null) {
                        sendResult(FlutterResults.error(""))
                        return
                    }
                    sendResult(FlutterResults.success(response))
                }

                override fun onFailure(request: RpcRequest?, exception: IOException?) {
                    super.onFailure(request, exception)
                    sendResult(FlutterResults.error(context.resources.getString(R.string.login_unify_net_error)))
                }
            }
            val param = PasskeyParam(context, LoginScene.SCENE_LOGIN.getSceneNum())
            // Each field is set only when its key is present, so a missing key leaves the param's
            // own default in place.
            values["ticket"]?.let { param.ticket = it }
            values["passkeyOsType"]?.let { param.passkeyOsType = it }
            values["credentialId"]?.let { param.credentialId = it }
            values["passkeySessionId"]?.let { param.passkeySessionId = it }
            values["clientDataJSON"]?.let { param.clientDataJSON = it }
            values["authenticatorData"]?.let { param.authenticatorData = it }
            values["attestationObject"]?.let { param.attestationObject = it }
            values["signature"]?.let { param.signature = it }
            // 按flutter调用的方法名分发到对应的passkey接口
            when (call.method) {
                "getSignInByPasskeySession" -> LoginApi.getInstance(context).getSignInByPasskeySession(param, callback)
                "getPasskeys" -> LoginApi.getInstance(context).getPasskeys(param, callback)
                "deletePasskey" -> LoginApi.getInstance(context).deletePasskey(param, callback)
                "completeRegisterPasskey" -> LoginApi.getInstance(context).completeRegisterPasskey(param, callback)
                else -> {
                }
            }
        } catch (e: Exception) {
            // Any exception thrown while reading the arguments, building the param or starting the
            // call is answered with the network-error message.
            e.printStackTrace()
            sendResult(FlutterResults.error(context.resources.getString(R.string.login_unify_net_error)))
        }
    }
}
