/*
 * Binds a new email address to the logged-in account. The email and its verification code come
 * from the Flutter method call, are sent to the login API, and the outcome goes back over the
 * method channel. The request combines call arguments with the ticket held in LoginStore. On a
 * zero errno, LoginStore is updated with the returned email before the response is sent to
 * Flutter.
 */
package com.didi.unifylogin.flutter.request

import android.content.Context
import android.text.TextUtils
import com.didi.unifylogin.R
import com.didi.unifylogin.base.net.NetCallback
import com.didi.unifylogin.base.net.pojo.request.BindEmailByEmailCodeParam
import com.didi.unifylogin.base.net.pojo.response.BindEmailByEmailCodeResponse
import com.didi.unifylogin.flutter.FlutterResults
import com.didichuxing.foundation.rpc.RpcCallResult
import com.didichuxing.foundation.rpc.RpcRequest
import store.LoginStore
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import netclient.LoginApi
import java.io.IOException

class FBindEmailByEmailCode(context: Context, methodCall: MethodCall, result: MethodChannel.Result) : BaseFlutterRequest(context, methodCall, result) {

    override fun handleRequest() {
        // The scene comes from the shared login state. Missing new_email or code arguments stay
        // null in the param.
        var bindEmailByEmailCodeParam = BindEmailByEmailCodeParam(getContext(), getLoginState().getScene()).apply {
            newEmail = getCall().argument<String>("new_email")
            code = getCall().argument<String>("code")
            // When Flutter omits code_type, the param gets 2.
            codeType = getCall().argument<Int>("code_type") ?: 2
        }
        // The ticket is read from LoginStore, not from the call arguments.
        bindEmailByEmailCodeParam.ticket = LoginStore.getInstance().getTicket()
        // Absent user_type_new and bind_email_scene arguments both fall back to 0.
        bindEmailByEmailCodeParam.user_type_new = getCall().argument<Int>("user_type_new") ?: 0
        // 绑定邮箱的场景
        bindEmailByEmailCodeParam.bind_email_scene = getCall().argument<Int>("bind_email_scene") ?: 0
        bindEmailByEmailCodeParam.session_id = getCall().argument<String>("session_id")

        LoginApi.getInstance(getContext()).bindEmailByEmailCode(bindEmailByEmailCodeParam, object : NetCallback<BindEmailByEmailCodeResponse>() {
            override fun onSuccess(result: RpcCallResult<BindEmailByEmailCodeResponse>?) {
                super.onSuccess(result)
                val response = result?.getContent()
                // A callback with no content is reported to Flutter as the generic network error,
                // with no errno.
                if (response == null) {
                    sendResult(FlutterResults.error(getContext().getString(R.string.login_unify_net_error)))
                    return
                }
                if (response.errno == 0) {
                    // Only a zero errno updates the stored email and sets the has-email flag, so
                    // later reads of LoginStore see the new binding.
                    LoginStore.getInstance().setEmail(response.email)
                    LoginStore.getInstance().setHasEmail(true)
                    sendResult(FlutterResults.success(response))
                } else {
                    // A non-zero errno is passed through with the server message, or with the
                    // generic network error text when that message is empty.
                    sendResult(FlutterResults.error(response.errno, if (!TextUtils.isEmpty(response.error)) response.error else getContext().resources.getString(R.string.login_unify_net_error)))
                }
            }

            // Transport failures carry no errno, so Flutter only gets the generic network error
            // string.
            override fun onFailure(request: RpcRequest, exception: IOException) {
                super.onFailure(request, exception)
                sendResult(FlutterResults.error(getContext().resources.getString(R.string.login_unify_net_error)))
            }
        })
    }
}
