/*
 * Requests a verification code, sent either to a phone number or, when Flutter asks for code type
 * 2 and supplies an email, to that email address. The target phone is resolved from the call, the
 * login state or LoginStore, and the start time is recorded in the login state before the code
 * endpoint is called. Server replies update the shared login state (code length, code type,
 * prompt, voice support or last code cell) before the response or error goes back over the method
 * channel. Failed replies also emit a toast tracking event.
 */
package com.didi.unifylogin.flutter.request

import android.content.Context
import android.os.SystemClock
import android.text.TextUtils
import com.didi.unifylogin.R
import com.didi.unifylogin.base.net.NetCallback
import com.didi.unifylogin.base.net.pojo.request.CodeMtParam
import com.didi.unifylogin.base.net.pojo.response.CodeMtResponse
import com.didi.unifylogin.flutter.FlutterResults
import com.didi.unifylogin.utils.LoginOmegaUtil
import com.didichuxing.foundation.rpc.RpcCallResult
import com.didichuxing.foundation.rpc.RpcRequest
import store.LoginStore
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import netclient.LoginApi
import java.io.IOException

class FCodeMT(context: Context, call : MethodCall, result: MethodChannel.Result) : BaseFlutterRequest(context, call, result) {

    override fun handleRequest() {
        // The Dart side may send any numeric type, so the value is read as Number and narrowed to
        // Int. A missing codeType makes the !! throw before any request is built.
        var codeType = getCall().argument<Number>("codeType")?.toInt()!!
        val cell = getCall().argument<String>("cell")
        val email = getCall().argument<String>("email")
        val scene = getCall().argument<Int>("scene")
        // A cell argument overwrites the state. For example, with no cell argument and an empty
        // state cell, the cell stored in LoginStore is used instead.
        if (cell != null) {
            getLoginState().setCell(cell)
        }
        if (getLoginState().getCell() == null || getLoginState().getCell().isEmpty()) {
            getLoginState().setCell(LoginStore.getInstance().getCell())
        }

        var mCodeMtParam = CodeMtParam(getContext(), getLoginState().getScene()).setCodeType(codeType)
        // The email and optional scene are used only for code type 2 with a non-null email. Every
        // other case, including type 2 without an email, targets the resolved cell.
        if (codeType == 2 && email != null) {
            mCodeMtParam.setEmail(email)  // 邮箱地址
            if (scene != null) {
                mCodeMtParam.setScene(scene)
            }
        } else {
            mCodeMtParam.setCell(getLoginState().getCell())
        }

        // uptimeMillis is monotonic, so the stored start time is unaffected by wall-clock changes.
        getLoginState().setRequestStartTime(SystemClock.uptimeMillis())
        LoginApi.getInstance(getContext()).codeMt(mCodeMtParam, object : NetCallback<CodeMtResponse?>() {
            override fun onSuccess(result: RpcCallResult<CodeMtResponse?>?) {
                super.onSuccess(result)
                val response = result?.getContent()
                if (response == null) {
                    sendResult(FlutterResults.error(getContext().getString(R.string.login_unify_net_error)))
                    return
                }
                // The code length is taken from pattern before errno is checked, so it is updated
                // even when the request fails.
                if (response.pattern != null) {
                    getLoginState().setCodeLength(response.pattern.codeLen)
                }
                when (response.errno) {
                    0 -> {
                        getLoginState().setCodeType(response.code_type)
                        getLoginState().setPrompt(response.prompt)
                        getLoginState().setVoiceSupported(response.voiceSupport)
                        sendResult(FlutterResults.success(response))
                    }
                    // Errno 41002 is also returned to Flutter as success, and the current cell is
                    // stored as the last code cell.
                    41002 -> {
                        getLoginState().setLastCodeCell(getLoginState().getCell())
                        sendResult(FlutterResults.success(response))
                    }
                    else -> {
                        // Other errnos are sent as errors. They are then logged in a
                        // tone_p_x_toast_sw event with the errno and the same message Flutter
                        // received.
                        val error = if (TextUtils.isEmpty(response.error)) getContext().getString(R.string.login_unify_net_error) else response.error
                        sendResult(FlutterResults.error(response.errno, error))
                        LoginOmegaUtil("tone_p_x_toast_sw")
                                .add("err_code", response.errno)
                                .add("err_massage", error)
                                .send()
                    }
                }
            }

            // Transport failures print the stack trace, when one exists, and return only the
            // generic network error.
            override fun onFailure(request: RpcRequest, exception: IOException?) {
                super.onFailure(request, exception)
                exception?.printStackTrace()
                sendResult(FlutterResults.error(getContext().getString(R.string.login_unify_net_error)))
            }

            // Adds the requested code type to the tracking event supplied by NetCallback.
            override fun addCustomTrackParams(event: LoginOmegaUtil) {
                event.add("code_type", codeType)
            }
        })
    }

}
