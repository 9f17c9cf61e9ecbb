/*
 * Handles the Flutter call that sets a new password. It takes new_password from the call and
 * builds a SetPasswordParam from the current login state's scene and cell and the ticket held in
 * LoginStore, then posts it through LoginApi.setPassword. When ApiUtils reports password
 * encryption as enabled, the password is encrypted with CellEncryptor and flagged. Otherwise it is
 * sent as given. The callback maps a network failure or an empty reply to the localized network
 * error and errno 0 to success. Any other errno becomes an error carrying errno and the server
 * message.
 */
package com.didi.unifylogin.flutter.request

import android.content.Context
import android.text.TextUtils
import com.didi.unifylogin.R
import com.didi.unifylogin.api.ApiUtils
import com.didi.unifylogin.api.LoginConfig2
import com.didi.unifylogin.base.net.NetCallback
import com.didi.unifylogin.base.net.pojo.request.SetPasswordParam
import com.didi.unifylogin.base.net.pojo.response.BaseResponse
import com.didi.unifylogin.flutter.FlutterResults
import com.didi.unifylogin.utils.CellEncryptor
import com.didi.unifylogin.utils.LoginOmegaUtil
import com.didichuxing.foundation.rpc.RpcRequest
import com.didichuxing.foundation.rpc.RpcCallResult
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.io.IOException
import netclient.LoginApi
import store.LoginStore

class FSetPassword(context: Context, call: MethodCall, result: MethodChannel.Result) : BaseFlutterRequest(context, call, result) {
    override fun handleRequest() {
        // This is null when Flutter omits the key, and nothing here checks for that before it is
        // used.
        val newPsd = call.argument<String>("new_password")

        val setPasswordParam = SetPasswordParam(context, getLoginState().getScene())
            .setToken(LoginStore.getInstance().getTicket())
            .setCell(getLoginState().getCell())

        if (ApiUtils.isPasswordEncryptEnabled()) {
            // Encrypt flag 1 is only set together with the encrypted value, so the two always go
            // out as a pair.
            setPasswordParam
                .setPassword(CellEncryptor.encrypt(context, newPsd))
                .setEncryptFlag(1)
        } else {
            setPasswordParam.setPassword(newPsd)
        }

        LoginApi.getInstance(context).setPassword(setPasswordParam, object : NetCallback<BaseResponse>() {
            override fun onFailure(request: RpcRequest?, exception: IOException?) {
                super.onFailure(request, exception)
                sendResult(FlutterResults.error(context.getResources().getString(R.string.login_unify_net_error)))
            }

            override fun onSuccess(base: RpcCallResult<BaseResponse?>?) {
                super.onSuccess(base)
                val response: BaseResponse? = base?.getContent()
                // A reply with no content is reported the same way as a transport failure.
                if (response == null) {
                    sendResult(FlutterResults.error(context.getResources().getString(R.string.login_unify_net_error)))
                    return
                }
                if (response.errno == 0) {
                    sendResult(FlutterResults.success(response))
                } else {
                    // The server's errno is passed through, and the message falls back to the
                    // localized network error when the server's error text is empty.
                    sendResult(FlutterResults.error(response.errno, if (!TextUtils.isEmpty(response.error)) response.error else context.getResources().getString(R.string.login_unify_net_error)))
                    // The failure event is sent only for a nonzero errno, after the result, tagged
                    // with that errno.
                    if (!LoginConfig2.getInstance().isOmegaDisabled()) {
                        LoginOmegaUtil("tone_p_x_login_fail_sw")
                            .add("errno", response.errno)
                            .send()
                    }
                }
            }
        })

    }
}
