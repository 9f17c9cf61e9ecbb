/*
 * Sets an account password by email for a Flutter method call. It reads code, email, password and
 * scene from the call arguments, packs them into a SetPasswordParamByEmail and sends it through
 * LoginApi. The network callback sends one result back through sendResult: either the login
 * response or a localized network-error message.
 */
package com.didi.unifylogin.flutter.request

import android.content.Context
import com.didi.unifylogin.R
import com.didi.unifylogin.base.net.LoginScene
import com.didi.unifylogin.base.net.NetCallback
import com.didi.unifylogin.base.net.pojo.request.SetPasswordParamByEmail
import com.didi.unifylogin.base.net.pojo.response.BaseLoginSuccessResponse
import com.didi.unifylogin.flutter.FlutterResults
import com.didichuxing.foundation.rpc.RpcRequest
import com.didichuxing.foundation.rpc.RpcCallResult
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.io.IOException
import netclient.LoginApi

class FSignUpByEmail(context: Context, call: MethodCall, result: MethodChannel.Result) :
    BaseFlutterRequest(context, call, result) {

    override fun handleRequest() {
        val code: String? = call.argument<String>("code")
        val email: String? = call.argument<String>("email")
        // When the Dart side passes no scene, the code-login scene number is used, so the request
        // always carries a scene.
        val scene = call.argument<Int>("scene") ?: LoginScene.SCENE_CODE_LOGIN.getSceneNum()

        val password: String? = call.argument<String>("password")

        // Arguments missing from the call reach the setters as null; nothing here checks them
        // before sending.
        val param = SetPasswordParamByEmail(context, scene)
        param.setPassword(password)
        param.setCode(code)
        param.setEmail(email)

        LoginApi.getInstance(context)
            .setPasswordByEmail(param, object : NetCallback<BaseLoginSuccessResponse>() {

                override fun onFailure(request: RpcRequest?, exception: IOException?) {
                    super.onFailure(request, exception)
                    exception?.printStackTrace()
                    sendResult(
                        FlutterResults.error(
                            context.getString(R.string.login_unify_net_error)
                        )
                    )
                }

                override fun onSuccess(proxy: RpcCallResult<BaseLoginSuccessResponse?>?) {
                    super.onSuccess(proxy)

                    val response = proxy?.getContent()

                    // A reply with no content is treated like a transport failure, and the return
                    // stops a second result from being sent.
                    if (response == null) {
                        sendResult(
                            FlutterResults.error(
                                context.getString(R.string.login_unify_net_error)
                            )
                        )
                        return
                    }
                    // The whole response is forwarded without checking its errno, so the Dart side
                    // has to inspect it for server-side errors.
                    sendResult(
                        FlutterResults.success(response)
                    )

                }
            })


    }

}
