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
import com.didichuxing.foundation.rpc.i
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.io.IOException
import net.LoginApi
import store.LoginStore

class FSetPassword(context: Context, call: MethodCall, result: MethodChannel.Result) : BaseFlutterRequest(context, call, result) {
    override fun process() {
        val newPsd = methodCall().argument<String>("new_password")

        // Ticket and cell come from stored login state, not from the call arguments.
        val setPasswordParam = SetPasswordParam(appContext(), loginState().getSceneNum())
            .setTicket(LoginStore.getInstance().getTicket())
            .setCell(loginState().getCell())

        // encrypt type 1 is set only together with the encrypted password, so the flag always
        // matches the value sent.
        if (ApiUtils.isPasswordEncryptEnabled()) {
            setPasswordParam
                .setPassword(CellEncryptor.encrypt(appContext(), newPsd))
                .setEncryptType(1)
        } else {
            setPasswordParam.setPassword(newPsd)
        }

        LoginApi.getInstance(appContext()).setPassword(setPasswordParam, object : NetCallback<BaseResponse>() {
            override fun onFailure(request: RpcRequest?, exception: IOException?) {
                super.onFailure(request, exception)
                reply(FlutterResults.error(appContext().getResources().getString(R.string.login_unify_net_error)))
            }

            override fun onSuccess(base: i<BaseResponse?>?) {
                super.onSuccess(base)
                val response: BaseResponse? = base?.a()
                // A missing body is reported with the same network error text as a transport
                // failure.
                if (response == null) {
                    reply(FlutterResults.error(appContext().getResources().getString(R.string.login_unify_net_error)))
                    return
                }
                if (response.errno == 0) {
                    reply(FlutterResults.success(response))
                } else {
                    // The server errno is passed on; the message falls back to the generic network
                    // text when error is empty.
                    reply(FlutterResults.errorWithCode(response.errno, if (!TextUtils.isEmpty(response.error)) response.error else appContext().getResources().getString(R.string.login_unify_net_error)))
                    // The failure event is sent after the reply and only for a server errno, never
                    // for transport failures or a missing body.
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
