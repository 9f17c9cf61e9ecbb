/*
 * Forwards a Flutter method call to LoginChoicePopUtil.requestAction, taking the action name and
 * an optional nested extraParams map from the call's arguments. The network callback turns the
 * reply into one channel result. A missing body becomes an error with an empty message. Any parsed
 * body is returned as success whatever its errno. A transport failure becomes an error carrying
 * the localized network-error string.
 */
package com.didi.unifylogin.flutter.request

import android.content.Context
import android.text.TextUtils
import com.didi.unifylogin.R
import com.didi.unifylogin.base.net.NetCallback
import com.didi.unifylogin.base.net.pojo.response.SecondPhoneResponse
import com.didi.unifylogin.flutter.FlutterResults
import com.didi.unifylogin.utils.LoginChoicePopUtil
import com.didichuxing.foundation.rpc.RpcCallResult
import com.didichuxing.foundation.rpc.RpcRequest
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.io.IOException

class FTouchUserRegister(context: Context,call: MethodCall,result: MethodChannel.Result) :BaseFlutterRequest(context,call,result) {
    @Suppress("UNCHECKED_CAST")
    override fun handleRequest() {
        // Arguments must arrive as a map, and the action name is read from its actionName key.
        val params = call.arguments as HashMap<String, String>
        val callback = object :NetCallback<SecondPhoneResponse>(){
            override fun onSuccess(proxy: RpcCallResult<SecondPhoneResponse>?) {
                super.onSuccess(proxy)
                val responose = proxy?.getContent()
                if(responose == null){
                    sendResult(FlutterResults.error(""))
                    return
                }
                if(responose.errno == 0){
                    sendResult(FlutterResults.success(responose))
                }else{
                    // For a non-zero errno the Dart side reads error, so an empty error is filled
                    // from errmsg before the body is sent as success.
                    if(TextUtils.isEmpty(responose.error)){
                        responose.error = responose.errmsg
                    }
                    sendResult(FlutterResults.success(responose))
                }
            }

            override fun onFailure(request: RpcRequest?, exception: IOException?) {
                super.onFailure(request, exception)
                sendResult(FlutterResults.error(context.resources.getString(R.string.login_unify_net_error)))
            }
        }
        // Starts as an empty map so the request still goes out when extraParams is absent or not a
        // map; a failed cast is caught and only printed.
        var extra = HashMap<String, String>()
        try {
            val extraParams = (params as HashMap<String, Any?>)["extraParams"]
            if (extraParams != null) {
                extra = extraParams as HashMap<String, String>
            }
        }catch(e:Exception){
            e.printStackTrace()
        }
        LoginChoicePopUtil().requestAction(context, params["actionName"], extra,callback,true)
    }
}
