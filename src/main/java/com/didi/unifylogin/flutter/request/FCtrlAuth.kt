/*
 * Binds a third-party account to the logged-in user. The Flutter id_token and auth_channel
 * arguments are sent to the auth endpoint together with the LoginStore ticket, with the action
 * fixed to bind. A zero errno emits a link tracking event tagged with the login state's social
 * value and returns the response to Flutter. Any other outcome becomes an error result.
 */
package com.didi.unifylogin.flutter.request

import android.content.Context
import android.text.TextUtils
import com.didi.unifylogin.R
import com.didi.unifylogin.base.net.NetCallback
import com.didi.unifylogin.base.net.pojo.request.AuthParam
import com.didi.unifylogin.base.net.pojo.response.BaseResponse
import com.didi.unifylogin.flutter.FlutterResults
import com.didi.unifylogin.utils.LoginOmegaUtil
import com.didichuxing.foundation.rpc.RpcCallResult
import com.didichuxing.foundation.rpc.RpcRequest
import store.LoginStore
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import netclient.LoginApi
import java.io.IOException

/**
 * 绑定第三方账户
 */
class FCtrlAuth(context: Context, methodCall: MethodCall, result: MethodChannel.Result) : BaseFlutterRequest(context, methodCall, result) {
    override fun handleRequest() {
        val idToken = getCall().argument<String>("id_token")
        val code = getCall().argument<String>("auth_channel")
        // The scene comes from the login state, while the ticket is read from LoginStore. Missing
        // call arguments are passed on as null.
        var authParam = AuthParam(getContext(), getLoginState().getScene()
        ).setTicket(LoginStore.getInstance().getTicket()).setAuthChannel(code).setIdToken(idToken).setAction("bind")
        LoginApi.getInstance(getContext()).auth(authParam, object : NetCallback<BaseResponse>() {
            override fun onSuccess(result: RpcCallResult<BaseResponse>?) {
                super.onSuccess(result)
                val response = result?.getContent()
                // Empty content is reported as the generic network error, with no errno.
                if (response == null) {
                    sendResult(FlutterResults.error(getContext().resources.getString(R.string.login_unify_net_error)))
                    return
                }
                if (response.errno == 0) {
                    // This event is sent only on errno 0 and is tagged with the social value
                    // stored in the login state.
                    LoginOmegaUtil("tone_p_x_login_linkphone_sc").add("social", getLoginState().getSocial()).send()
                    sendResult(FlutterResults.success(response))

                } else {
                    // The errno is returned with the server message when present, otherwise with
                    // the generic network error text.
                    sendResult(FlutterResults.error(response.errno, if (!TextUtils.isEmpty(response.error)) response.error else getContext().resources.getString(R.string.login_unify_net_error)))
                }
            }

            // IO failures give Flutter only the generic network error text, after the base failure
            // handling runs.
            override fun onFailure(request: RpcRequest, exception: IOException) {
                super.onFailure(request, exception)
                sendResult(FlutterResults.error(getContext().resources.getString(R.string.login_unify_net_error)))
            }

        })
    }

}
