/*
 * Verifies a code sent to an email address by building a VerifyCodeParam from the Flutter
 * arguments and calling LoginApi.verifyCode. Any parsed reply is returned as success regardless of
 * errno, leaving Dart to interpret it. A missing body or a transport failure becomes an error with
 * the localized network-error string.
 */
package com.didi.unifylogin.flutter.request

import android.content.Context
import com.didi.unifylogin.R
import com.didi.unifylogin.base.net.LoginScene
import com.didi.unifylogin.base.net.NetCallback
import com.didi.unifylogin.base.net.pojo.request.VerifyCodeParam
import com.didi.unifylogin.base.net.pojo.response.VerifyCodeResponse
import com.didi.unifylogin.flutter.FlutterResults
import com.didichuxing.foundation.rpc.RpcCallResult
import com.didichuxing.foundation.rpc.RpcRequest
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.io.IOException
import netclient.LoginApi

class FVerifyCodeByEmail(context: Context, call: MethodCall, result: MethodChannel.Result) :BaseFlutterRequest(context,call,result) {
    override fun handleRequest() {
        val vCode = call.argument<String>("code")
        val email = call.argument<String>("email")
        // Both code_type and scene fall back to the code-login scene number when absent, so a call
        // with only code and email still builds a complete request.
        val type = call.argument<Int>("code_type") ?: LoginScene.SCENE_CODE_LOGIN.getSceneNum()
        // The parameter object is built with the scene chosen here, not the one in the login
        // state.
        var scene = call.argument<Int>("scene") ?: LoginScene.SCENE_CODE_LOGIN.getSceneNum()
        val sendBySmsReq = VerifyCodeParam(context, scene)
        sendBySmsReq.setCode(vCode)
        sendBySmsReq.setEmail(email)
        sendBySmsReq.setCodeType(type)
        LoginApi.getInstance(context).verifyCode(sendBySmsReq,object : NetCallback<VerifyCodeResponse>() {
            override fun onSuccess(proxy: RpcCallResult<VerifyCodeResponse>?) {
                super.onSuccess(proxy)
                val response = proxy?.getContent()
                if (response == null) {
                    sendResult(FlutterResults.error(context.getString(R.string.login_unify_net_error)))
                    return
                }
                sendResult(FlutterResults.success(response))
            }

            override fun onFailure(request: RpcRequest?, exception: IOException?) {
                super.onFailure(request, exception)
                exception?.printStackTrace()
                sendResult(FlutterResults.error(context.getString(R.string.login_unify_net_error)))
            }

        })
    }
}
