/*
 * Submits a user appeal through LoginApi using the session id, uid and cell passed from Flutter,
 * plus the scene held in the login state. Whatever body the server returns, null included, is sent
 * back as success. Only a transport failure turns into an error with the localized network-error
 * text.
 */
package com.didi.unifylogin.flutter.request

import android.content.Context
import com.didi.unifylogin.R
import com.didi.unifylogin.base.net.NetCallback
import com.didi.unifylogin.base.net.pojo.request.NewUserAppealParam
import com.didi.unifylogin.base.net.pojo.response.NewUserAppealResponse
import com.didi.unifylogin.flutter.FlutterResults
import com.didichuxing.foundation.rpc.RpcCallResult
import com.didichuxing.foundation.rpc.RpcRequest
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.io.IOException
import netclient.LoginApi

class FUserAppeal(context: Context,call: MethodCall,result: MethodChannel.Result) :BaseFlutterRequest(context,call,result) {
    override fun handleRequest() {
        val param = NewUserAppealParam(context, getLoginState().getScene())
        val type = call.argument<String>("verify_session_id")
        // A missing uid is sent as 0 rather than failing the call.
        val uid = call.argument<Long>("uid") ?: 0L
        val cell = call.argument<String>("cell")
        param.setVerifySessionId(type).setUid(uid).setCell(cell)
        LoginApi.getInstance(context).submitAppeal(param, object : NetCallback<NewUserAppealResponse>() {
            override fun onSuccess(response: RpcCallResult<NewUserAppealResponse>?) {
                super.onSuccess(response)
                val result = response?.getContent()
                // There is no errno check here, so the Dart side must inspect the returned body
                // itself.
                sendResult(FlutterResults.success(result))
            }

            override fun onFailure(request: RpcRequest?, exception: IOException?) {
                super.onFailure(request, exception)
                sendResult(FlutterResults.error(context.resources.getString(R.string.login_unify_net_error)))
            }
        })
    }
}
