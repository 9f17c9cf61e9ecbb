/*
 * Sends bank-account verification data from Flutter to LoginApi.verifyBankAccount and routes the
 * reply. A missing body answers noData. Errno 0 is handed to the inherited handleVerifyResponse
 * together with verifyType. Any other errno is returned to Dart as a success payload carrying that
 * errno. A transport failure answers with the localized network-error string.
 */
package com.didi.unifylogin.flutter.request

import android.content.Context
import com.didi.unifylogin.R
import com.didi.unifylogin.base.net.NetCallback
import com.didi.unifylogin.base.net.pojo.request.VerifyBankAccountParam
import com.didi.unifylogin.base.net.pojo.response.VerifyBankAccountResponse
import com.didi.unifylogin.flutter.FlutterResults
import com.didichuxing.foundation.rpc.RpcCallResult
import com.didichuxing.foundation.rpc.RpcRequest
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.io.IOException
import netclient.LoginApi

class FVerifyBankAccount(context: Context, call: MethodCall, result: MethodChannel.Result) : BaseFlutterRequest(context,call, result) {
    override fun handleRequest() {
        val uid = call.argument<Long>("uid")
        val sessionId = call.argument<String>("verify_session_id")
        val data = call.argument<Int>("data_len")
        val hash = call.argument<String>("verify_data")
        val param = VerifyBankAccountParam(context, getLoginState().getScene())
        // Missing data_len and uid default to 0, and the verify type is always fixed at 1 whatever
        // the call's arguments hold.
        param.setDataLen(data ?: 0).setUid(uid ?: 0L).setVerifyData(hash).setVerifySessionId(sessionId).setVerifyType(1)
        LoginApi.getInstance(context).verifyBankAccount(param, object : NetCallback<VerifyBankAccountResponse>() {
            override fun onSuccess(response: RpcCallResult<VerifyBankAccountResponse>) {
                super.onSuccess(response)
                if (response.getContent() == null) {
                    sendResult(FlutterResults.noData())
                    return
                }
                val result = response.getContent()!!
                if (result.errno == 0) {
                    handleVerifyResponse(result, verifyType)
                } else {
                    // A non-zero errno is not turned into a channel error; Dart receives the body
                    // and reads errno and error from it.
                    sendResult(FlutterResults.success(result))
                }
            }

            override fun onFailure(request: RpcRequest, exception: IOException) {
                super.onFailure(request, exception)
                sendResult(FlutterResults.error(context.resources.getString(R.string.login_unify_net_error)))
            }
        })
    }
}
