/*
 * Handles Flutter method-channel calls for a set of second-phone and post-login actions. It reads
 * the call's argument map, stores an account session when one is given, builds a SecondPhoneParam
 * from the map, and sends it through the LoginApi method chosen by the call's method name.
 * Requests go out with LoginUrlProvider's custom host switched on, and it is switched off again
 * once the dispatch returns. One shared NetCallback turns each reply into a FlutterResults value
 * for sendResult: a transport failure becomes the localized network error, while any decoded
 * response is returned as success, whatever its errno.
 */
package com.didi.unifylogin.flutter.request

import android.content.Context
import android.text.TextUtils
import com.didi.unifylogin.R
import com.didi.unifylogin.base.net.LoginScene
import com.didi.unifylogin.base.net.LoginUrlProvider
import com.didi.unifylogin.base.net.NetCallback
import com.didi.unifylogin.base.net.pojo.request.SecondPhoneParam
import com.didi.unifylogin.base.net.pojo.response.SecondPhoneResponse
import com.didi.unifylogin.flutter.FlutterResults
import com.didichuxing.foundation.rpc.RpcRequest
import com.didichuxing.foundation.rpc.RpcCallResult
import com.google.gson.Gson
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.io.IOException
import java.util.HashMap
import netclient.LoginApi
import store.LoginStore

class FSecondPhoneDissociate(context: Context, call: MethodCall, result: MethodChannel.Result) : BaseFlutterRequest(context, call, result) {

    override fun handleRequest() {
        // A call whose arguments are not a HashMap fails here with a ClassCastException before any
        // request is built.
        val parameter = call.arguments as HashMap<String, String>
        val session = parameter["X-IBT-Account-Session"]
        // The stored session is only overwritten when the key is present, so a call without it
        // leaves any earlier LoginStore value in place.
        if (session != null) LoginStore.getInstance().setIbtAccountSession(session)

        val callback = object : NetCallback<SecondPhoneResponse>() {

            override fun onFailure(request: RpcRequest?, exception: IOException?) {
                super.onFailure(request, exception)
                sendResult(FlutterResults.error(context.getResources().getString(R.string.login_unify_net_error)))
            }

            override fun onSuccess(secondPhoneResponseI: RpcCallResult<SecondPhoneResponse?>?) {
                super.onSuccess(secondPhoneResponseI)
                val secondPhoneResponse: SecondPhoneResponse? = secondPhoneResponseI?.getContent()
                if (secondPhoneResponse == null) {
                    sendResult(FlutterResults.error(""))
                    return
                }
                // A nonzero errno is also sent as success, so the Flutter side must check errno
                // itself to tell failure apart.
                if (secondPhoneResponse?.errno == 0) {
                    sendResult(FlutterResults.success(secondPhoneResponse))
                } else {
                    // When error is empty, errmsg is copied into it, so the message can be read
                    // from the error field in either case.
                    if (TextUtils.isEmpty(secondPhoneResponse.error)) {
                        secondPhoneResponse.error = secondPhoneResponse.errmsg
                    }
                    sendResult(FlutterResults.success(secondPhoneResponse))
                }
            }
        }
        LoginUrlProvider.setCustomHostEnabled(true)
        LoginUrlProvider.setCustomHost("https://account-service.example")
        //将参数转化为json传参
        var param = SecondPhoneParam(context, LoginScene.SCENE_LOGIN.getSceneNum())
        try {
            // The map is round-tripped through JSON so that keys matching SecondPhoneParam field
            // names fill a temporary object. Only the seven fields below are copied from it, and
            // every other field it picked up is dropped.
            val keyJson = Gson().toJson(parameter)
            Gson().fromJson(keyJson, SecondPhoneParam::class.java).run {
                param.method_type = this.method_type
                param.verification_data = this.verification_data
                // Besides the parsed fields, the whole raw argument map is attached to the
                // request.
                param.parameter = parameter
                param.uid = this.uid
                param.user_type = this.user_type
                param.first_name = this.first_name
                param.last_name = this.last_name
            }
        } catch (e: Exception) {
            // A conversion failure is only printed: param keeps its constructor values and the
            // request is still sent.
            e.printStackTrace()
        }
        // Cell and ticket are set outside the try, so they still apply when the JSON conversion
        // fails. Only non-null values overwrite param.
        val cell = parameter["cell"]
        if (cell != null) param.cell = cell
        val ticket = parameter["ticket"]
        if (ticket != null) param.ticket = ticket

        // Every endpoint gets the same param and callback. A method name not listed here makes no
        // request.
        when (call.method) {
            "secondPhoneCheckDissociate" -> LoginApi.getInstance(context).secondPhoneCheckDissociate(param, callback)
            "secondPhoneDissociate" -> LoginApi.getInstance(context).secondPhoneDissociate(param, callback)
            "userPostLoginAction" -> LoginApi.getInstance(context).userPostLoginAction(param, callback)
            "whatsAppNotify" -> LoginApi.getInstance(context).whatsAppNotify(param, callback)
            "secondPhoneSubmitVerifyInfo" -> LoginApi.getInstance(context).secondPhoneSubmitVerifyInfo(param, callback)
            "secondPhoneGetAuthMethods" -> LoginApi.getInstance(context).secondPhoneGetAuthMethods(param, callback)
            "storeUserName" -> LoginApi.getInstance(context).storeUserName(param, callback)
            else -> {

            }
        }
        LoginUrlProvider.setCustomHostEnabled(false)
    }
}
