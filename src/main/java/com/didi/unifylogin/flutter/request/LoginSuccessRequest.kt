/*
 * Takes a login-success payload from Flutter, stores it as a typed response, and passes the raw
 * map on to the shared login handling.
 */
package com.didi.unifylogin.flutter.request

import android.content.Context
import com.didi.unifylogin.R
import com.didi.unifylogin.base.net.pojo.response.BaseLoginSuccessResponse
import com.didi.unifylogin.flutter.FlutterResults
import com.google.gson.Gson
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * 登录成功
 */
class LoginSuccessRequest(context: Context, call: MethodCall, result: MethodChannel.Result) :BaseFlutterRequest(context,call,result) {
    override fun handleRequest() {
        val param = this.call.arguments
        try {
            if(param is HashMap<*,*>){
                // Round-tripping the map through JSON lets Gson fill BaseLoginSuccessResponse from
                // it by field name.
                val s = Gson().toJson(param)
                val response = Gson().fromJson(s, BaseLoginSuccessResponse::class.java)
                //保存登录成功返回值
                saveLoginResponse(response!!)
                handleLogin(verifyType, param as Map<*, *>)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Any exception while converting, saving or handling, including a null parse result
            // hitting the !!, is answered with the network-error text.
            sendResult(FlutterResults.error(context.getString(R.string.login_unify_net_error)))
        }
    }
}
