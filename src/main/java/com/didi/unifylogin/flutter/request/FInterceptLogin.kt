/*
 * Asks an optional login interceptor whether login may go ahead and replies to Flutter with a JSON
 * string that holds an intercepted flag. If an interceptor is registered and the context is an
 * Activity, it passes the stored phone to the interceptor and waits for its callback. Otherwise it
 * replies at once with intercepted set to false.
 */
package com.didi.unifylogin.flutter.request

import android.app.Activity
import android.content.Context
import com.didi.unifylogin.listener.LoginListenerHolder
import com.didi.unifylogin.listener.LoginListeners
import store.LoginStore
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import org.json.JSONObject

/**
 * 登录拦截
 */
class FInterceptLogin(context: Context, call: MethodCall, result: MethodChannel.Result) : BaseFlutterRequest(context, call, result) {
    override fun handleRequest() {
        val jsonObject = JSONObject()
        if (LoginListenerHolder.getLoginInterceptor() != null && context is Activity) {
            LoginListenerHolder.getLoginInterceptor()?.onInterceptor(LoginStore.getInstance().getPhone(), context as Activity, object : LoginListeners.InterceptorCallback {
                override fun onFailed(errno: Int, errmsg: String) {
                    // A refusal reports intercepted as true together with the interceptor's
                    // message, for example {"intercepted":true,"errmsg":"..."}.
                    jsonObject.put("intercepted", true)
                    jsonObject.put("errmsg", errmsg)
                    sendResult(jsonObject.toString())
                }

                override fun onSuccess() {
                    jsonObject.put("intercepted", false)
                    sendResult(jsonObject.toString())
                }

            })
        } else {
            jsonObject.put("intercepted", false)
            sendResult(jsonObject.toString())
        }
    }
}
