/*
 * Serves the Flutter request for identity-verification data. It reads the uid, MFA version and
 * verify session id from the call, builds a VerifyInfoParam with the current login scene, and asks
 * LoginApi for the data. The reply is either a success carrying the response content or an error
 * with the localized network-error text.
 */
package com.didi.unifylogin.flutter.request

import android.content.Context
import com.didi.unifylogin.R
import com.didi.unifylogin.base.net.NetCallback
import com.didi.unifylogin.base.net.pojo.request.VerifyInfoParam
import com.didi.unifylogin.base.net.pojo.response.VerifyInfoResponse
import com.didi.unifylogin.flutter.FlutterResults
import com.didichuxing.foundation.rpc.RpcCallResult
import com.didichuxing.foundation.rpc.RpcRequest
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.io.IOException
import netclient.LoginApi

/**
 * 核身数据接口
 */
class FGetVerifyInfo(context: Context, call: MethodCall, result: MethodChannel.Result) : BaseFlutterRequest(context, call, result) {

    override fun handleRequest() {
        // Missing arguments fall back to defaults instead of failing: uid becomes 0, mfa_version
        // becomes 0 and verify_session_id becomes an empty string.
        val uid = call.argument<Long>("uid") ?: 0L
        val param = VerifyInfoParam(context, getLoginState().getScene())
        param.setUid(uid)
        param.mfaVersion = call.argument<Int>("mfa_version") ?: 0
        param.verifySessionId = call.argument<String>("verify_session_id") ?: ""
        LoginApi.getInstance(context).getVerifyInfo(param, object : NetCallback<VerifyInfoResponse?>() {
            override fun onSuccess(proxy: RpcCallResult<VerifyInfoResponse?>?) {
                super.onSuccess(proxy)
                // The content may be null and is still sent as a success, because no null or errno
                // check is made at this level.
                sendResult(FlutterResults.success(proxy?.getContent()))
            }

            override fun onFailure(request: RpcRequest?, exception: IOException?) {
                super.onFailure(request, exception)
                sendResult(FlutterResults.error(context.resources.getString(R.string.login_unify_net_error)))
            }

        })
    }

}
