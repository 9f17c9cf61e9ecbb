/*
 * Fetches the WhatsApp key for third-party login and returns it to Flutter. It first switches the
 * login state's scene to the third-party login scene, then builds a BaseParam from that scene and
 * calls LoginApi. A null body or a network failure becomes an error, and any other reply is
 * returned as a success.
 */
package com.didi.unifylogin.flutter.request

import android.content.Context
import android.text.TextUtils
import com.didi.unifylogin.R
import com.didi.unifylogin.base.net.LoginScene
import com.didi.unifylogin.base.net.NetCallback
import com.didi.unifylogin.base.net.pojo.request.BaseParam
import com.didi.unifylogin.base.net.pojo.response.GetWhatsAppKeyResponse
import com.didi.unifylogin.flutter.FlutterResults
import com.didichuxing.foundation.rpc.RpcCallResult
import com.didichuxing.foundation.rpc.RpcRequest
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.io.IOException
import netclient.LoginApi

/**
 * 获取whatsApp key接口
 */
class FGetWhatsAppKey(context: Context, call: MethodCall, result: MethodChannel.Result) : BaseFlutterRequest(context, call, result) {

    override fun handleRequest() {
        // This must run before BaseParam is built, because the param reads the scene back from the
        // login state. The scene is not reset afterwards in this method.
        getLoginState().setScene(LoginScene.SCENE_THIRD_LOGIN)
        val param = BaseParam(context, getLoginState().getScene())
        LoginApi.getInstance(context).getWhatsAppKey(param, object : NetCallback<GetWhatsAppKeyResponse?>() {
            override fun onSuccess(proxy: RpcCallResult<GetWhatsAppKeyResponse?>?) {
                super.onSuccess(proxy)
                val response: GetWhatsAppKeyResponse? = proxy?.getContent()
                if (response == null) {
                    sendResult(FlutterResults.error(context.getString(R.string.login_unify_net_error)))
                    return
                }
                // A server error that has no message is given the localized network-error text, so
                // Flutter has something to display. For example, errno 1 with an empty error is
                // sent with that string and is still wrapped as a success.
                if (response.errno != 0 && TextUtils.isEmpty(response.error)) {
                    response.error = context.getString(R.string.login_unify_net_error)
                }
                sendResult(FlutterResults.success(response))
            }

            override fun onFailure(request: RpcRequest?, exception: IOException?) {
                super.onFailure(request, exception)
                sendResult(FlutterResults.error(context.getString(R.string.login_unify_net_error)))
            }
        })
    }

}
