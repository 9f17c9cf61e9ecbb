/*
 * Changes the account's phone number after verification by an ID number. The Flutter arguments are
 * forwarded to the login API, and any non-null response the server returns is sent back. The scene
 * is always the retrieve scene. errno is never inspected, so server-side errors reach Flutter
 * inside a success result.
 */
package com.didi.unifylogin.flutter.request

import android.content.Context
import com.didi.unifylogin.R
import com.didi.unifylogin.base.net.LoginScene
import com.didi.unifylogin.base.net.NetCallback
import com.didi.unifylogin.base.net.pojo.request.ChangeCellByIdCardParam
import com.didi.unifylogin.base.net.pojo.response.ChangeCellResponse
import com.didi.unifylogin.flutter.FlutterResults
import com.didi.unifylogin.utils.CellEncryptor
import com.didichuxing.foundation.rpc.RpcCallResult
import com.didichuxing.foundation.rpc.RpcRequest
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import netclient.LoginApi
import java.io.IOException

class FChangeCellByIdCard(context: Context, call: MethodCall, result: MethodChannel.Result) : BaseFlutterRequest(context, call, result) {

    override fun handleRequest() {
        //证件号
        val cpf = getCall().argument<String>("cpf")
        //session_id
        val sessionId = getCall().argument<String>("session_id")
        //新手机号
        val cell = getCall().argument<String>("new_cell")
        //新手机号验证码
        val code = getCall().argument<String>("new_code")
        val codeType = getCall().argument<Int>("code_type")

        // The scene is fixed to SCENE_RETRIEVE instead of coming from the login state.
        var changeCellByIdCardParam = ChangeCellByIdCardParam(getContext(), LoginScene.SCENE_RETRIEVE.getSceneNum())
        // Only the ID number goes through CellEncryptor. The session id, new cell and new code are
        // sent as received, including null.
        changeCellByIdCardParam.setCpf(CellEncryptor.encrypt(getContext(), cpf))
        changeCellByIdCardParam.setSessionId(sessionId)
        changeCellByIdCardParam.setNewCell(cell)
        changeCellByIdCardParam.setNewCode(code)
        // Without code_type, the param keeps whatever code type it was built with.
        if (codeType != null) {
            changeCellByIdCardParam.setCodeType(codeType)
        }

        LoginApi.getInstance(getContext()).changeCellByIdCard(changeCellByIdCardParam, object : NetCallback<ChangeCellResponse?>() {
            override fun onSuccess(result: RpcCallResult<ChangeCellResponse?>?) {
                val response = result?.getContent()
                if (response == null) {
                    sendResult(FlutterResults.error(getContext().getString(R.string.login_unify_net_error)))
                    return
                }

                // Any non-null response is returned as success whatever its errno, so Flutter must
                // check the errno itself.
                sendResult(FlutterResults.success(response))

                // NetCallback's own success handling runs only after the result has been sent to
                // Flutter.
                super.onSuccess(result)
            }

            override fun onFailure(request: RpcRequest, exception: IOException) {
                // An IO failure sends the generic network error first, then runs the base failure
                // handling.
                sendResult(FlutterResults.error(getContext().getString(R.string.login_unify_net_error)))
                super.onFailure(request, exception)
            }
        })
    }
}
