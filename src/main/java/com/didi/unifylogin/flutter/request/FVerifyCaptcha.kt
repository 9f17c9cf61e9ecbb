/*
 * Checks a captcha code typed in Flutter against the cell number stored in the login state, via
 * LoginApi.verifyCaptcha. The reply is mapped by errno into one of three shapes: an empty success,
 * a success carrying the response body, or a channel error with errno and message. A missing body
 * or a transport failure yields an error with the localized network-error text.
 */
package com.didi.unifylogin.flutter.request

import android.content.Context
import android.text.TextUtils
import com.didi.sdk.util.StringUtils
import com.didi.unifylogin.R
import com.didi.unifylogin.base.net.NetCallback
import com.didi.unifylogin.base.net.pojo.request.VerifyCaptchaParam
import com.didi.unifylogin.base.net.pojo.response.BaseResponse
import com.didi.unifylogin.flutter.FlutterResults
import com.didichuxing.foundation.rpc.RpcCallResult
import com.didichuxing.foundation.rpc.RpcRequest
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.io.IOException
import netclient.LoginApi

class FVerifyCaptcha(context: Context,call: MethodCall,result: MethodChannel.Result) :BaseFlutterRequest(context,call,result) {
    override fun handleRequest() {
        val code = call.argument<String>("code")
        // The cell is read from the shared login state rather than from the call arguments, so
        // only the code comes from Flutter.
        val param = VerifyCaptchaParam(context, getLoginState().getScene()).setCell(getLoginState().getCell()).setCaptchaCode(code)
        LoginApi.getInstance(context).verifyCaptcha(
            param,
            object : NetCallback<BaseResponse>() {

                override fun onSuccess(proxy: RpcCallResult<BaseResponse>?) {
                    super.onSuccess(proxy)
                    val response = proxy?.getContent()
                    if (response == null) {
                        sendResult(FlutterResults.error(context.getString(R.string.login_unify_net_error)))
                        return
                    }
                    when (response.errno) {
                        0 -> { //验证码正确
                            sendResult(FlutterResults.success())
                        }
                        // For errno 41008 the body goes back as success so Dart can branch on it,
                        // and an empty error is first replaced with the network-error text. For
                        // example, errno 41008 with a blank error arrives as a success holding
                        // that text.
                        41008 -> {
                            if (TextUtils.isEmpty(response.error)){
                                response.error = context.getString(R.string.login_unify_net_error)
                            }
                            sendResult(FlutterResults.success(response))
                        }
                        else -> sendResult(FlutterResults.error(response.errno, if(StringUtils.isEmpty(response.error)) context.getString(R.string.login_unify_net_error) else response.error))
                    }
                }

                override fun onFailure(request: RpcRequest?, exception: IOException?) {
                    super.onFailure(request, exception)
                    sendResult(FlutterResults.error(context.getString(R.string.login_unify_net_error)))
                }
            },
        )
    }
}
